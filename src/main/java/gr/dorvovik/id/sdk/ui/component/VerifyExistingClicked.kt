/*
 * Single callback that RecoveryVerifyExistingView fires from its confirm button.
 */
package gr.dorvovik.id.sdk.ui.component

/**
 * Told when the user confirms the recovery data already on file.
 */
interface VerifyExistingClicked {
    fun onConfirmButtonClicked()
}
