/*
 * Encrypts strings with AES in two ways. In the PIN way, each call derives a fresh key from the
 * PIN and a random salt, then packs salt, IV and GCM output into one Base64 string. In the
 * biometric way, the caller passes a keystore cipher that the prompt has already unlocked. It also
 * makes random alphanumeric keys.
 */
package gr.valdato.deviceauth.helpers

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES for the master key: under a key derived from the PIN (PBKDF2, random salt, AES-GCM, so a
 * wrong PIN fails to decrypt), or with the biometric prompt's cipher.
 */
object AESHelper {
    /**
     * These lengths and ITERATIONS fix the blob format: bytes 0–15 hold the salt, 16–27 the IV,
     * and the rest the ciphertext with its 16-byte tag. Changing any of them leaves strings
     * already stored unreadable.
     */
    private const val SALT_LENGTH = 16
    private const val IV_LENGTH = 12
    private const val ITERATIONS = 10000
    private const val CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    private fun pinKey(pin: String, salt: ByteArray): SecretKeySpec {
        // PBKDF2-HMAC-SHA256 stretches the PIN into a 256-bit AES key. The same PIN and salt
        // always give the same key, so the salt is stored in the blob.
        val spec = PBEKeySpec(pin.toCharArray(), salt, ITERATIONS, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return SecretKeySpec(key, "AES")
    }

    /**
     * Base64 of salt, IV and ciphertext; empty when encryption fails.
     */
    fun encrypt(context: Context, value: String, pin: String): String {
        return try {
            val random = SecureRandom()
            val salt = ByteArray(SALT_LENGTH).also { random.nextBytes(it) }
            val iv = ByteArray(IV_LENGTH).also { random.nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // A new salt and IV on each call means encrypting the same value twice gives different
            // strings.
            cipher.init(Cipher.ENCRYPT_MODE, pinKey(pin, salt), GCMParameterSpec(128, iv))
            // For example, a 32-character value gives 32 bytes plus a 16-byte tag, which is 48.
            // Adding 28 bytes of salt and IV makes 76 bytes, or 104 Base64 characters.
            Base64.encodeToString(salt + iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Null when nothing is stored, the data is damaged or the PIN is wrong.
     */
    fun decrypt(context: Context, encrypted: String?, pin: String): String? {
        return try {
            // An empty string, which is what encrypt returns on failure, reads as nothing stored.
            if (encrypted.isNullOrEmpty()) return null
            val data = Base64.decode(encrypted, Base64.NO_WRAP)
            // Data shorter than 28 bytes makes copyOfRange throw, and the catch returns null.
            val salt = data.copyOfRange(0, SALT_LENGTH)
            val iv = data.copyOfRange(SALT_LENGTH, SALT_LENGTH + IV_LENGTH)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, pinKey(pin, salt), GCMParameterSpec(128, iv))
            // A wrong PIN derives a different key, so the GCM tag check in doFinal throws and the
            // result is null.
            String(cipher.doFinal(data.copyOfRange(SALT_LENGTH + IV_LENGTH, data.size)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Encrypts with a cipher already initialised for encryption (by the biometric prompt).
     */
    fun encrypt(value: String, cipher: Cipher): String =
        Base64.encodeToString(cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    /**
     * Decrypts with a cipher already initialised for decryption (by the biometric prompt).
     */
    fun decrypt(encrypted: String, cipher: Cipher): String =
        String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)

    /**
     * A random key of the given length, letters and digits.
     */
    fun randomUUID(length: Int): String {
        val random = SecureRandom()
        // Draws each character uniformly from the 62 in CHARACTERS. A length of 32 gives about 190
        // bits of randomness; a length of 0 or less gives an empty string.
        return (1..length).map { CHARACTERS[random.nextInt(CHARACTERS.length)] }.joinToString("")
    }
}
