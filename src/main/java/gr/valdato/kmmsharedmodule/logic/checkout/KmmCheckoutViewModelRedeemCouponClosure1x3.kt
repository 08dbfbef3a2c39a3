/*
 * Callback that holds one coupon and the view model, so every call asks the view model to redeem
 * that same coupon.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

/**
 * Retries redeeming the same coupon.
 */
class KmmCheckoutViewModelRedeemCouponClosure1x3(
    private val viewModel: KmmCheckoutViewModel,
    private val coupon: KmmCouponModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.redeemCoupon(coupon)
    }
}
