/*
 * Sealed outcomes of card confirmation; only successful verification is defined.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.cardConfirmation

sealed class KmmCardConfirmationFlow {

    data object SuccessfulVerification : KmmCardConfirmationFlow()
}
