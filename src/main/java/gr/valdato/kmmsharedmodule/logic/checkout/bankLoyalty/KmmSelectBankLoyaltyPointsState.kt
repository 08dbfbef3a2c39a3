/*
 * Holds the screen state for choosing how many bank loyalty points to redeem: the header, button
 * and hint texts, the selected and maximum discount in cents, the slider steps and a three-row
 * price breakdown. The defaults give an empty state with the redeem and tutorial strings already
 * loaded.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

data class KmmSelectBankLoyaltyPointsState(
    val headerTitle: String = "",
    val ctaTitle: String = getStringRes(MR.strings.redeem_action),
    val description: String = getStringRes(MR.strings.box_slider_tutorial_msg),
    val selectedValueInCents: Int = 0,
    val maximumDiscountInCents: Int = 0,
    val steps: ArrayList<KmmSliderItem> = arrayListOf(),
    val priceBreakDown: PriceBreakDown = PriceBreakDown(),
    override var uuid: String = ""
) : BaseState() {
    /**
     * Each row pairs a label with its formatted amount, and every row defaults to a pair of empty
     * strings.
     */
    data class PriceBreakDown(
        val totalCartPriceLabel: Pair<String, String> = "" to "",
        val totalDiscountLabel: Pair<String, String> = "" to "",
        val totalCartPriceWithDiscountLabel: Pair<String, String> = "" to ""
    )
}
