/*
 * Callback with three arguments that passes latitude, longitude and address label unchanged, in
 * that order, to the view model's openAddress.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusViewModel

class OrderStatusFragmentInitRecyclerViewClosure2(private val viewModel: KmmOrderStatusViewModel) : (Double, Double, String) -> Unit
{
    override fun invoke(latitude: Double, longitude: Double, addressLabel: String)
    {
        viewModel.openAddress(latitude, longitude, addressLabel)
    }
}
