/*
 * Adapts the deviceauth BiometricsCallback to the activity's AuthorizationActionCallback. Success
 * maps to onDone, cancellation to onBiometricCancel, and the listed errors to onFail. With a null
 * callback, only the log lines remain.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

import gr.valdato.deviceauth.callbacks.BiometricsCallback
import gr.valdato.deviceauth.enums.BiometricsCancelType
import gr.valdato.deviceauth.enums.BiometricsErrorType

import timber.log.Timber

class DeviceAuthActivityRegisterFingerPrintClosure2 internal constructor(private val callback: DeviceAuthActivity.AuthorizationActionCallback?) : BiometricsCallback {


    override fun onAuthenticationCanceled(cancelType: BiometricsCancelType) {
        Timber.d("user cancelled sign up with fingerprint: ${cancelType.name}")
        callback?.onBiometricCancel()
    }

    override fun onAuthenticationError(errorType: BiometricsErrorType, message: CharSequence) {
        Timber.d("${errorType.name}: $message")
        // Only these error types reach onFail; any other type is only logged.
        when (errorType) {
            BiometricsErrorType.ERROR_LOCKOUT,
            BiometricsErrorType.ERROR_LOCKOUT_PERMANENT,
            BiometricsErrorType.ERROR_NO_SPACE,
            BiometricsErrorType.ERROR_SECURITY_UPDATE_REQUIRED,
            BiometricsErrorType.ERROR_TIMEOUT,
            BiometricsErrorType.ERROR_UNABLE_TO_PROCESS,
            BiometricsErrorType.ERROR_VENDOR,
            BiometricsErrorType.ERROR_HW_UNAVAILABLE -> {
                callback?.onFail()
            }
            else -> {
                // nothing to do
            }
        }
    }

    /**
     * Individual failed attempts are not forwarded to the callback.
     */
    override fun onAuthenticationFailed() {
    }

    /**
     * The generated key is not used; only success is signalled.
     */
    override fun onAuthenticationSucceeded(generatedKey: String?) {
        callback?.onDone()
    }
}
