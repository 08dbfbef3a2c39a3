/*
 * A no-argument callback that, when invoked, cancels the captured order id with the
 * InitiatePaymentError reason on the stored view model.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.utils.enums.CancelReasonEnum

internal class KmmCheckoutViewModelInitiatePaymentClosure1x1x1(private val model: KmmCheckoutViewModel, private val orderId: String) :
    () -> Unit {
    override fun invoke() {
        model.cancelOrder(orderId, CancelReasonEnum.InitiatePaymentError)
    }
}
