/*
 * Wraps a cancel-order request as a zero-argument callback, holding the model and its arguments so
 * the call can run later.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.utils.enums.CancelReasonEnum

internal class KmmCheckoutViewModelCancelOrderClosure1x1(
    private val model: KmmCheckoutViewModel,
    private val orderId: String,
    private val reason: CancelReasonEnum,
    private val createOrder: Boolean
) : () -> Unit {
    override fun invoke() {
        model.cancelOrder(orderId, reason, createOrder)
    }
}
