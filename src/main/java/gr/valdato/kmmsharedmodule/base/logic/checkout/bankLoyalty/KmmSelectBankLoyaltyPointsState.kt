/*
 * Holds the immutable screen state for choosing an amount of loyalty points to redeem. The state
 * carries the slider steps, the current selection in cents and a nested price breakdown of label
 * and amount pairs.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

/**
 * The defaults give an empty header, a zero selection and no steps. Default parameters are
 * evaluated on each construction, so ctaTitle and description are fetched through getStringRes
 * every time.
 */
data class KmmSelectBankLoyaltyPointsState(
    val headerTitle: String = "",
    val ctaTitle: String = getStringRes(MR.strings.redeem_action),
    val description: String = getStringRes(MR.strings.box_slider_tutorial_msg),
    val selectedValueInCents: Int = 0,
    val maximumDiscountInCents: Int = 0,
    val steps: ArrayList<KmmSliderItem> = arrayListOf(),
    val priceBreakDown: PriceBreakDown = PriceBreakDown(),
    override var uuid: String = "",
) : BaseState() {
    /**
     * In each Pair, first is the label and second is its formatted amount; both are empty by
     * default.
     */
    data class PriceBreakDown(
        val totalCartPriceLabel: Pair<String, String> = Pair("", ""),
        val totalDiscountLabel: Pair<String, String> = Pair("", ""),
        val totalCartPriceWithDiscountLabel: Pair<String, String> = Pair("", "")
    )
}
