/*
 * Declares the one navigation event the card verification screen can emit.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.cardVerification

sealed class KmmCardVerificationFlow {
    object ShowConfirmationBottomSheet : KmmCardVerificationFlow()
}
