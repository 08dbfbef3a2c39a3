/*
 * Plain callback that captures an order id, a cancel reason and a createOrder flag. It passes all
 * three unchanged to model.cancelOrder, so cancellation happens only when the callback is invoked.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.utils.enums.CancelReasonEnum

internal class KmmCheckoutViewModelCancelOrderClosure1x1(private val model: KmmCheckoutViewModel,
                                                         private val orderId: String,
                                                         private val reason: CancelReasonEnum,
                                                         private val createOrder: Boolean) : () -> Unit {
    override fun invoke() {
        model.cancelOrder(orderId, reason, createOrder)
    }
}
