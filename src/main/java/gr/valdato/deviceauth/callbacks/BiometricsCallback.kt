/*
 * Receives a biometric prompt's outcome: success with the processed key, a rejected attempt, an
 * error mapped to BiometricsErrorType, or cancellation mapped to BiometricsCancelType.
 */
package gr.valdato.deviceauth.callbacks

import gr.valdato.deviceauth.enums.BiometricsCancelType
import gr.valdato.deviceauth.enums.BiometricsErrorType

/**
 * Outcome of a biometric prompt; on success generatedKey is the master key (decrypted on login,
 * encrypted on sign-up).
 */
interface BiometricsCallback {
    fun onAuthenticationSucceeded(generatedKey: String?)
    fun onAuthenticationFailed()
    fun onAuthenticationError(errorType: BiometricsErrorType, message: CharSequence)
    fun onAuthenticationCanceled(cancelType: BiometricsCancelType)
}
