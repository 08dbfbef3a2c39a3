/*
 * Holds the add-coupon screen's texts and settings, resolving each default text from string
 * resources.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.coupons.add

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * Default arguments are evaluated on each construction, so default texts are looked up anew every
 * time; the default ctaValidationFunction returns false for every input.
 */
data class KmmAddCouponState(
    val headerTitle: String = getStringRes(MR.strings.checkout_coupon_input_title),
    val description: String = getStringRes(MR.strings.checkout_coupon_info_text),
    val hint: String = getStringRes(MR.strings.redeem_code_hint),
    val ctaValidationFunction: (String) -> Boolean = { false },
    val ctaTitle: String = getStringRes(MR.strings.apply_button),
    val shouldOpenCouponsBottomSheetOnClose: Boolean = false,
    override var uuid: String = "",
) : BaseState()
