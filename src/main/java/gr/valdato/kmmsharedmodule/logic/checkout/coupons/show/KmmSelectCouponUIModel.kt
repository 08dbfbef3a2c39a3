/*
 * Display data for a coupon-selection sheet: localized header and button defaults, the coupons to
 * list, and optional selection, loyalty-point and cart-price inputs that stay null when not given.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.coupons.show

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * Each instance built without coupons gets its own new empty list.
 */
data class KmmSelectCouponUIModel(
    val headerTitle: String = getStringRes(MR.strings.coupons_bottom_sheet_title),
    val ctaTitle: String = getStringRes(MR.strings.checkout_coupon_input_title),
    val coupons: ArrayList<KmmCouponModel> = arrayListOf(),
    val selectedCouponCode: String? = null,
    val hasSelectedLoyaltyPoints: Boolean? = null,
    val cartPriceToCheckForCouponDiscount: Int? = null
)
