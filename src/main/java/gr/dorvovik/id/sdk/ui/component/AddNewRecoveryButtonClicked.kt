/*
 * Callback that receives the recovery value the user typed, which may be null.
 */
package gr.dorvovik.id.sdk.ui.component

/**
 * Told when the user continues with newly typed recovery data (a phone number or an email).
 */
interface AddNewRecoveryButtonClicked {
    fun onContinue(newData: String?)
}
