/*
 * Passes a phone number, which may be null, unchanged to the view model's callTheShop.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusViewModel

class OrderStatusFragmentInitRecyclerViewClosure3(private val viewModel: KmmOrderStatusViewModel) : (String?) -> Unit
{
    override fun invoke(phoneNumber: String?)
    {
        viewModel.callTheShop(phoneNumber)
    }
}
