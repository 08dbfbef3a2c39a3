/*
 * Holds display state for a coupon selection sheet: localized header and button text, the coupon
 * list, and the current choice, which starts as null.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.coupons.show

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

/**
 * Each new instance gets its own empty mutable list, but copy() reuses the same list unless a new
 * one is passed.
 */
data class KmmSelectCouponUIModel(
    val headerTitle: String = getStringRes(MR.strings.coupons_bottom_sheet_title),
    val ctaTitle: String = getStringRes(MR.strings.checkout_coupon_input_title),
    val coupons: ArrayList<KmmCouponUIModel> = arrayListOf(),
    val selectedCouponCode: String? = null,
    val hasSelectedLoyaltyPoints: Boolean? = null,
)
