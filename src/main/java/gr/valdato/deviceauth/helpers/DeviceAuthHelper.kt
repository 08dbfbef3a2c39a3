/*
 * Keeps a master key behind either a PIN or a biometric prompt, and records which of the two last
 * succeeded. The PIN path is synchronous: storeMasterKey encrypts the key with the PIN through
 * AESHelper, and loadMasterKey reverses it; both report through their callbacks. The biometric
 * path starts at showBiometricsDialog, which builds a BiometricPrompt wrapped in a
 * BiometricsDialog. On success, key either decrypts the stored key (LOGIN) or encrypts a given or
 * new key and saves it with the cipher IV (SIGNUP). Both paths share fixed SharedPrefsHelper tags.
 */
package gr.valdato.deviceauth.helpers

import android.content.Context
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.facebook.crypto.exception.KeyChainException
import gr.valdato.deviceauth.Storage
import gr.valdato.deviceauth.callbacks.BiometricsCallback
import gr.valdato.deviceauth.callbacks.LoadMasterKeyCallback
import gr.valdato.deviceauth.callbacks.StoreMasterKeyCallback
import gr.valdato.deviceauth.enums.BiometricsCancelType
import gr.valdato.deviceauth.enums.BiometricsDialogType
import gr.valdato.deviceauth.enums.BiometricsErrorType
import gr.valdato.deviceauth.enums.RegisteredAuthorizationType
import gr.valdato.deviceauth.models.BiometricsDialog
import java.lang.ref.WeakReference
import javax.crypto.Cipher

class DeviceAuthHelper {
    companion object {
        fun getRegisteredAuthorizationType(context: Context) : RegisteredAuthorizationType {
            return when {
                // The checks run in order, so a user flagged for both biometric and PIN is
                // reported as BIOMETRIC.
                Storage.instance.isUserLoggedInWithBiometric(context) -> RegisteredAuthorizationType.BIOMETRIC
                Storage.instance.isUserLoggedInWithPIN(context) -> RegisteredAuthorizationType.PIN
                else -> RegisteredAuthorizationType.NONE
            }
        }

        fun storeMasterKey(
            context: Context,
            pin: String,
            masterKey: String,
            callback: StoreMasterKeyCallback
        ) {
            // saveSecure skips empty values, so when encryption yields an empty string nothing
            // replaces the stored ciphertext and only onFail is called.
            val encryptedMasterKey = AESHelper.encrypt(context, masterKey, pin)
            SharedPrefsHelper(context).saveSecure(encryptedMasterKey,
                "EncryptedMasterKeyForPIN"
            )
            if (encryptedMasterKey.isEmpty()) {
                callback.onFail()
            } else {
                // The "RegisteredAuthorization" tag is also written with "BIOMETRIC" after a
                // biometric success, so it holds whichever method succeeded most recently.
                SharedPrefsHelper(
                    context
                ).saveSecure(
                    "PIN",
                    "RegisteredAuthorization"
                )
                callback.onSuccess(encryptedMasterKey)
            }
        }

        @Throws(KeyChainException::class)
        fun loadMasterKey(
            context: Context,
            pin: String, callback: LoadMasterKeyCallback
        ) {
            // loadSecure returns "" when the tag is missing or reading fails, and that empty
            // string is passed to AESHelper.decrypt as is.
            val encryptedMasterKey =
                SharedPrefsHelper(context).loadSecure(
                    "EncryptedMasterKeyForPIN"
                )
            val decryptedMasterKey = AESHelper.decrypt(context, encryptedMasterKey, pin)
            // A null or empty result is the only failure reported here; any KeyChainException from
            // decrypt propagates to the caller instead.
            if(decryptedMasterKey.isNullOrEmpty()) callback.onFail() else callback.onSuccess(
                decryptedMasterKey
            )
        }

        /**
         * Runs after a successful prompt, with the cipher the prompt unlocked. For LOGIN it
         * returns the decrypted master key; for SIGNUP it returns the encrypted master key, not
         * the plain one, so the token given to the callback differs in kind by type. Any exception
         * yields null.
         */
        private fun key(
            context: Context,
            cipher: Cipher,
            type: BiometricsDialogType,
            decryptedMasterKey: String?
        ): String? {
            try {
                val login = type == BiometricsDialogType.LOGIN
                // An empty key is treated like a missing one: "" becomes null, so SIGNUP generates
                // a new key with AESHelper.randomUUID(16) instead of encrypting an empty string.
                val masterKey = if(decryptedMasterKey?.isEmpty() == true) null else decryptedMasterKey
                return if (login) {
                    val encryptedMK = SharedPrefsHelper(context).loadSecure(
                        "EncryptedMasterKeyForBiometric")
                    AESHelper.decrypt(encryptedMK, cipher)
                } else {
                    val trueKey = masterKey ?: AESHelper.randomUUID(16)
                    val encryptedMK = AESHelper.encrypt(trueKey, cipher)
                    // The IV this cipher used is saved under "BiometricsIV" beside the ciphertext,
                    // Base64 encoded by saveByteArray.
                    SharedPrefsHelper(context).saveByteArray(
                        cipher.iv,
                        "BiometricsIV"
                    )
                    SharedPrefsHelper(context).saveSecure(encryptedMK,
                        "EncryptedMasterKeyForBiometric")
                    encryptedMK
                }
            } catch (e: Exception) {
                Storage.instance.getLogTag(context)
                e.message
                return null
            }
        }

        /**
         * Returns null when no dialog could be built (LOGIN without a registered biometric, the
         * activity already gone, or no crypto object); otherwise it returns the result of show().
         */
        fun showBiometricsDialog(
            activity: WeakReference<AppCompatActivity>,
            type: BiometricsDialogType,
            callback: BiometricsCallback,
            decryptedMasterKey: String? = null
        ): Unit? {
            return getBiometricsDialog(activity, type, callback, decryptedMasterKey)?.show()
        }

        /** HELPERS **/
        // Note: biometricsUIModel initialization should be done BEFORE this method
        private fun getBiometricsDialog(
            activity: WeakReference<AppCompatActivity>,
            type: BiometricsDialogType,
            callback: BiometricsCallback,
            decryptedMasterKey: String?
        ): BiometricsDialog? {
            // This check runs before anything is built, so a refused LOGIN produces no callback at
            // all.
            if (!isRequestedDialogOK(activity.get()?.applicationContext, type)) return null
            return activity.get()?.applicationContext?.let { context ->
                val executor = ContextCompat.getMainExecutor(context)
                // The activity is read again here; if it was collected after the context lookup,
                // this line throws rather than returning null.
                val fragmentActivity: FragmentActivity = activity.get()
                    ?: throw NullPointerException("null cannot be cast to non-null type androidx.fragment.app.FragmentActivity")
                val myBiometricPrompt =
                    BiometricPrompt(fragmentActivity, executor, object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            Storage.instance.getLogTag(context)
                            "Fingerprint Authentication Error: $errString"
                            // User cancel and the negative button are reported as cancellations;
                            // every other code goes to onAuthenticationError with its message.
                            if (errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                                errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON)
                                callback.onAuthenticationCanceled(BiometricsCancelType.get(errorCode))
                            else callback.onAuthenticationError(BiometricsErrorType.get(errorCode), errString)
                            super.onAuthenticationError(errorCode, errString)
                        }
    
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            Storage.instance.getLogTag(context)
                            callback.onAuthenticationFailed()
                        }
    
                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            Storage.instance.getLogTag(context)
                            try {
                                val handler = Handler()
                                // The key work is deferred by 800 ms on a Handler bound to the
                                // current thread's looper. The surrounding try only guards the
                                // scheduling, so exceptions thrown later inside the delayed block
                                // are not caught by it.
                                handler.postDelayed({
                                    val cipher = result.cryptoObject?.cipher
                                    // A missing cipher, a null from key, or an empty decrypt
                                    // result all collapse to "", which is reported as a failed
                                    // authentication rather than an error.
                                    val token = cipher?.let { key(context, it, type, decryptedMasterKey) } ?: ""
                                    if (token.isEmpty()){
                                        Storage.instance.getLogTag(context)
                                        callback.onAuthenticationFailed()
                                    }
                                    else {
                                        // Biometric is marked as the registered method only after
                                        // a non-empty token, for both LOGIN and SIGNUP.
                                        SharedPrefsHelper(context).saveSecure("BIOMETRIC", "RegisteredAuthorization")
                                        callback.onAuthenticationSucceeded(token)
                                    }
                                }, 800)
                                super.onAuthenticationSucceeded(result)
                            } catch (e: Exception) {
                                callback.onAuthenticationFailed()
                            }
                        }
                    })
                // The crypto object comes from BiometricsHelper for the given type and goes into
                // BiometricsDialog, so the prompt's result carries the cipher that key uses.
                val cryptoObject = BiometricsHelper.getCryptoObject(context, type)
                when (type) {
                    BiometricsDialogType.LOGIN
                    -> if (cryptoObject != null)
                    BiometricsDialog(myBiometricPrompt, getFingerprintLoginDialogBuilder(context), cryptoObject)
                    else {
                        // Only LOGIN reports a missing crypto object to the callback; SIGNUP
                        // returns null without notifying it.
                        callback.onAuthenticationError(BiometricsErrorType.get(BiometricsErrorType.ERROR_NO_CRYPTO_OBJECT.code), "")
                        null
                    }

                    BiometricsDialogType.SIGNUP -> if (cryptoObject != null) BiometricsDialog(
                        myBiometricPrompt,
                        getFingerprintSignUpDialogBuilder(context),
                        cryptoObject
                    ) else {
                        null
                    }
                }
            }
        }

        private fun getFingerprintLoginDialogBuilder(context: Context): BiometricPrompt.PromptInfo.Builder {
            // Each field re-reads the UI model from Storage; if the model is null, every text is
            // null and BiometricsHelper receives nulls.
            val title = Storage.instance.getBiometricsUIModel(context)?.logInTitle
            val subtitle = Storage.instance.getBiometricsUIModel(context)?.logInSubTitle
            val description = Storage.instance.getBiometricsUIModel(context)?.logInDescription
            val cancelBtn = Storage.instance.getBiometricsUIModel(context)?.logInCancelButton
            return BiometricsHelper.getBiometricsDialogBuilder(title, subtitle, description, cancelBtn)
        }

        private fun getFingerprintSignUpDialogBuilder(context: Context): BiometricPrompt.PromptInfo.Builder {
            val title = Storage.instance.getBiometricsUIModel(context)?.signUpTitle
            val subtitle = Storage.instance.getBiometricsUIModel(context)?.signUpSubTitle
            val description = Storage.instance.getBiometricsUIModel(context)?.signUpDescription
            val cancelBtn = Storage.instance.getBiometricsUIModel(context)?.signUpCancelButton
            return BiometricsHelper.getBiometricsDialogBuilder(title, subtitle, description, cancelBtn)
        }

        private fun isRequestedDialogOK(
            context: Context?,
            type: BiometricsDialogType
        ): Boolean {
            return when (type) {
                BiometricsDialogType.LOGIN -> {
                    val success = Storage.instance.isUserLoggedInWithBiometric(context)
                    if(!success) {
                        Storage.instance.getLogTag(context)
                    }
                    success
                }
                // SIGNUP is always allowed, even when a biometric is already registered, which
                // lets key overwrite the stored encrypted key and IV.
                BiometricsDialogType.SIGNUP -> true
            }
        }
    }
}
