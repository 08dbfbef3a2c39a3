/*
 * The two ways a downtime check ends: continue, or close the current view.
 */
package gr.valdato.sdk.callbacks

/**
 * Receives the outcome of a downtime or update check: the app may go on, or the current view
 * should close.
 */
interface DowntimeModalListener {
    fun onCloseView()
    fun onContinue()
}
