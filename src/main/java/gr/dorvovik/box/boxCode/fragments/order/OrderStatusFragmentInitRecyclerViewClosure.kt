/*
 * Callback with no arguments that passes each call on to the view model's showSMCards.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusViewModel

class OrderStatusFragmentInitRecyclerViewClosure(private val viewModel: KmmOrderStatusViewModel) : () -> Unit
{
    override fun invoke()
    {
        viewModel.showSMCards()
    }
}
