/*
 * Maps a BiometricPrompt error code to how the user dismissed the prompt.
 */
package gr.valdato.deviceauth.enums

import androidx.biometric.BiometricPrompt

/**
 * How the user left the biometric prompt, by BiometricPrompt error code.
 */
enum class BiometricsCancelType(val code: Int) {
    USER_CANCELED(BiometricPrompt.ERROR_USER_CANCELED),
    NEGATIVE_BUTTON(BiometricPrompt.ERROR_NEGATIVE_BUTTON);

    companion object {
        /**
         * Any code other than the negative button, such as ERROR_TIMEOUT, falls back to
         * USER_CANCELED.
         */
        fun get(code: Int): BiometricsCancelType = values().firstOrNull { it.code == code } ?: USER_CANCELED
    }
}
