package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

/**
 * The coupon may be null, and it is passed on to redeemCoupon unchanged.
 */
class KmmCheckoutViewModelRedeemCouponClosure1x3(
    private val viewModel: KmmCheckoutViewModel,
    private val coupon: KmmCouponModel?
) : () -> Unit {
    override operator fun invoke() {
        viewModel.redeemCoupon(coupon)
    }
}
