/*
 * Starts a biometric prompt built from the held prompt info, bound to the held crypto object.
 */
package gr.valdato.deviceauth.models

import androidx.biometric.BiometricPrompt

class BiometricsDialog (
    private val biometricPrompt: BiometricPrompt,
    private var biometricPromptInfoBuilder: BiometricPrompt.PromptInfo.Builder,
    private val cryptoObject: BiometricPrompt.CryptoObject) {

    fun show() {
        // The builder is built again on every show call.
        biometricPrompt.authenticate(biometricPromptInfoBuilder.build(), cryptoObject)
    }
}
