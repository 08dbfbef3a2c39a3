/*
 * Maps BiometricPrompt error codes to an enum so callers switch on types rather than raw integers.
 */
package gr.valdato.deviceauth.enums

import androidx.biometric.BiometricPrompt

/**
 * Biometric prompt errors by BiometricPrompt error code; 111 is this library's own code for a
 * missing crypto object (no usable key), any other code is ERROR_UNKNOWN.
 */
enum class BiometricsErrorType(val code: Int) {
    ERROR_HW_UNAVAILABLE(BiometricPrompt.ERROR_HW_UNAVAILABLE),
    ERROR_UNABLE_TO_PROCESS(BiometricPrompt.ERROR_UNABLE_TO_PROCESS),
    ERROR_TIMEOUT(BiometricPrompt.ERROR_TIMEOUT),
    ERROR_NO_SPACE(BiometricPrompt.ERROR_NO_SPACE),
    ERROR_LOCKOUT(BiometricPrompt.ERROR_LOCKOUT),
    ERROR_VENDOR(BiometricPrompt.ERROR_VENDOR),
    ERROR_LOCKOUT_PERMANENT(BiometricPrompt.ERROR_LOCKOUT_PERMANENT),
    ERROR_NO_BIOMETRICS(BiometricPrompt.ERROR_NO_BIOMETRICS),
    ERROR_SECURITY_UPDATE_REQUIRED(BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED),
    ERROR_NO_CRYPTO_OBJECT(111),
    ERROR_UNKNOWN(-1);

    companion object {
        /**
         * Searches the values in order by code; codes absent from the list, such as
         * ERROR_USER_CANCELED or ERROR_CANCELED, resolve to ERROR_UNKNOWN, as does -1 itself.
         */
        fun get(code: Int): BiometricsErrorType = values().firstOrNull { it.code == code } ?: ERROR_UNKNOWN
    }
}
