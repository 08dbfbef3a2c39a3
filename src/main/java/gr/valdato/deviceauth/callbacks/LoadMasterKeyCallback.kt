/*
 * Callback pair for reading a PIN-protected key: the value, or failure.
 */
package gr.valdato.deviceauth.callbacks

/**
 * Result of reading the PIN-protected master key.
 */
interface LoadMasterKeyCallback {
    fun onSuccess(decryptedMasterKey: String)
    fun onFail()
}
