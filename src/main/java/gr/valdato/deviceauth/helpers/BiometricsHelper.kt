/*
 * Prepares what a crypto-bound biometric prompt needs. SIGNUP generates a fresh keystore key and
 * an encrypting cipher. LOGIN reopens that key, using the IV saved in shared preferences under
 * BiometricsIV, to decrypt. The prompt allows only strong biometrics, which the key's
 * authentication requirement needs, and the status check tells whether such a prompt can run now.
 */
package gr.valdato.deviceauth.helpers

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import gr.valdato.deviceauth.enums.BiometricsDialogType
import gr.valdato.deviceauth.enums.DeviceBiometricStatus
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * The biometric prompt's pieces: a keystore AES key usable only after biometric authentication,
 * the cipher built on it, the prompt texts and the device's biometric status.
 */
object BiometricsHelper {
    private const val KEYSTORE = "AndroidKeyStore"
    private const val KEY_NAME = "gr.valdato.deviceauth.biometricKey"
    /**
     * Must match the block mode and padding set in createKey, or cipher.init fails.
     */
    private const val TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/" +
            KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7

    private fun createKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE)
        // Authentication is required and no validity period is set, so every use of the key needs
        // a fresh biometric through a CryptoObject. Enrolling a new biometric permanently
        // invalidates the key, and LOGIN then returns null.
        keyGenerator.init(
            KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
                .build()
        )
        return keyGenerator.generateKey()
    }

    /**
     * SIGNUP: a new key and a cipher for encryption. LOGIN: the existing key and the stored IV for
     * decryption. Null when the key or IV is missing or the key was invalidated.
     */
    fun getCryptoObject(context: Context, type: BiometricsDialogType): BiometricPrompt.CryptoObject? {
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            when (type) {
                // Generating a key under the same alias replaces the old one, so anything
                // encrypted at an earlier sign-up can no longer be decrypted.
                BiometricsDialogType.SIGNUP -> cipher.init(Cipher.ENCRYPT_MODE, createKey())
                BiometricsDialogType.LOGIN -> {
                    val keyStore = KeyStore.getInstance(KEYSTORE).apply { load(null) }
                    // If no key exists, the cast fails and the catch returns null.
                    val key = keyStore.getKey(KEY_NAME, null) as SecretKey
                    // CBC decryption needs the IV the encrypting cipher chose, and the output of
                    // AESHelper's cipher-based encrypt does not include it.
                    val iv = SharedPrefsHelper(context).loadByteArray("BiometricsIV") ?: return null
                    cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
                }
            }
            BiometricPrompt.CryptoObject(cipher)
        } catch (e: Exception) {
            null
        }
    }

    fun getBiometricsDialogBuilder(
        title: String?,
        subtitle: String?,
        description: String?,
        cancelButton: String?
    ): BiometricPrompt.PromptInfo.Builder {
        // Callers must pass cancelButton: when only strong authenticators are allowed, build
        // requires non-empty negative button text.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(title ?: "")
            .setSubtitle(subtitle)
            .setDescription(description)
            .setNegativeButtonText(cancelButton ?: "")
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    fun getDeviceBiometricStatus(context: Context): DeviceBiometricStatus {
        // Checks only BIOMETRIC_STRONG, the same class the prompt uses. Other results, such as a
        // required security update, map to UNKNOWN.
        return when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> DeviceBiometricStatus.AVAILABLE
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> DeviceBiometricStatus.NO_ENROLLED_BIOMETRIC
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> DeviceBiometricStatus.NO_HARDWARE
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> DeviceBiometricStatus.HARDWARE_UNAVAILABLE
            else -> DeviceBiometricStatus.UNKNOWN
        }
    }
}
