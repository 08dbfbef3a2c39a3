/*
 * Forwards a coupon click, with the code and the optional info bottom sheet, straight to the
 * fragment's redeemCoupon.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.fragments.coupons.CouponInfoBottomSheet

internal class AvailableCouponsFragmentOnCouponClickClosure(private val fragment: AvailableCouponsFragment) :
	(String, CouponInfoBottomSheet?) -> Unit {
	override fun invoke(couponCode: String, bottomSheet: CouponInfoBottomSheet?) {
		fragment.redeemCoupon(couponCode, bottomSheet)
	}
}
