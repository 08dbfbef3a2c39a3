/*
 * Adapts the view model's onUpdateOrderType into a (KmmOrderTypeEnum) -> Unit callback, passing
 * each chosen order type through unchanged.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

internal class CheckoutFragmentOnUpdateStateClosure18(private val receiver: KmmCheckoutViewModel) : (KmmOrderTypeEnum) -> Unit {
    override fun invoke(orderType: KmmOrderTypeEnum) {
        receiver.onUpdateOrderType(orderType)
    }
}
