/*
 * Callback bound to one view model and one coupon: each call passes that same coupon to
 * redeemCoupon.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel

internal class KmmCheckoutViewModelRedeemCouponClosure1x3(
    private val model: KmmCheckoutViewModel,
    private val coupon: KmmCouponModel
) : () -> Unit {
    override fun invoke() {
        model.redeemCoupon(coupon)
    }
}
