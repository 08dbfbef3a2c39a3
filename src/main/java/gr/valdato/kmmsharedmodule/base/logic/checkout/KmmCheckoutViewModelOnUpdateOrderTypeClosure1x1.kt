/*
 * Callback that passes a picked order type straight to the view model's changeOrderType and does
 * nothing else.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum

internal class KmmCheckoutViewModelOnUpdateOrderTypeClosure1x1(
    private val model: KmmCheckoutViewModel
) : (KmmOrderTypeEnum) -> Unit {
    override fun invoke(orderType: KmmOrderTypeEnum) {
        model.changeOrderType(orderType)
    }
}
