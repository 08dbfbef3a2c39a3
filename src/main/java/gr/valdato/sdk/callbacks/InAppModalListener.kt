/*
 * Callbacks for an in-app update check that failed or was cancelled.
 */
package gr.valdato.sdk.callbacks

/**
 * Receives a failed or cancelled Play in-app update availability check.
 */
interface InAppModalListener {
    fun onFail()
    fun onCancel()
}
