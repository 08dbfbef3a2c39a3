/*
 * A no-argument callable that asks the checkout view model to show the coupons bottom sheet from
 * add coupon.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

class CheckoutFragmentOnTriggerEventClosure10(
    private val viewModel: KmmCheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showCouponsBottomSheetFromAddCoupon()
    }
}
