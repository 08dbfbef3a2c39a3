/*
 * Callback that takes an order from the rate-orders section and an integer rating, and passes both
 * unchanged, in that order, to the view model's rateOrder.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusViewModel

class OrderStatusFragmentInitRecyclerViewClosure4(private val viewModel: KmmOrderStatusViewModel) :
    (KmmOrderStatusState.Section.RateOrdersSection.Order, Int) -> Unit {
    override fun invoke(order: KmmOrderStatusState.Section.RateOrdersSection.Order, rating: Int) {
        viewModel.rateOrder(order, rating)
    }
}
