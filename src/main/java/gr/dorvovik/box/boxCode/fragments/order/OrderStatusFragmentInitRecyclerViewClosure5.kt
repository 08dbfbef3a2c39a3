/*
 * Callback with no arguments that passes each call on to the view model's showRewardsPage.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusViewModel

class OrderStatusFragmentInitRecyclerViewClosure5(private val viewModel: KmmOrderStatusViewModel) : () -> Unit
{
    override fun invoke()
    {
        viewModel.showRewardsPage()
    }
}
