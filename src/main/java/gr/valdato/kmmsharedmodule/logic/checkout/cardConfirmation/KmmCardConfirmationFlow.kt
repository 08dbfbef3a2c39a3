/*
 * Sealed outcome type for card confirmation; its only case is the singleton marking successful
 * verification.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation

sealed class KmmCardConfirmationFlow {
    data object SuccessfulVerification : KmmCardConfirmationFlow()
}
