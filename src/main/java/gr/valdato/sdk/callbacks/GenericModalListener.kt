/*
 * The two button callbacks of a two-option dialog.
 */
package gr.valdato.sdk.callbacks

/**
 * Receives the button choice of a two-option dialog.
 */
interface GenericModalListener {
    fun onPositiveClick()
    fun onNeutralClick()
}
