/*
 * Sealed card-verification flow events, with one singleton case, ShowConfirmationBottomSheet.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.cardVerification

sealed class KmmCardVerificationFlow {
    object ShowConfirmationBottomSheet: KmmCardVerificationFlow()
}
