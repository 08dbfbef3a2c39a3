/*
 * Callback pair for PIN storage: the encrypted string, or failure.
 */
package gr.valdato.deviceauth.callbacks

/**
 * Result of storing the master key under a PIN.
 */
interface StoreMasterKeyCallback {
    fun onSuccess(encryptedMasterKey: String)
    fun onFail()
}
