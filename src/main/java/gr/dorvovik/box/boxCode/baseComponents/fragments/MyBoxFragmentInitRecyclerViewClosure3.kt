/*
 * Adapts the fragment's coupon handler to a two-argument function type, passing the coupon item
 * and code through unchanged.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem

/**
 * Forwards coupon clicks to the fragment.
 */
class MyBoxFragmentInitRecyclerViewClosure3(
    private val fragment: MyBoxFragment
) : (CouponUIItem, String) -> Unit {
    override fun invoke(coupon: CouponUIItem, couponCode: String) =
        fragment.onCouponClicked(coupon, couponCode)
}
