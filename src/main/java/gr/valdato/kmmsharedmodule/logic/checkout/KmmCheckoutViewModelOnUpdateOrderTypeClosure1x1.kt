/*
 * Callback that passes the chosen order type straight to the view model's changeOrderType, with no
 * checks of its own.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

class KmmCheckoutViewModelOnUpdateOrderTypeClosure1x1(
    private val viewModel: KmmCheckoutViewModel
) : (KmmOrderTypeEnum) -> Unit {
    override fun invoke(orderType: KmmOrderTypeEnum) {
        viewModel.changeOrderType(orderType)
    }
}
