/*
 * Holds the screen state for choosing how much loyalty value to redeem at checkout, with money
 * amounts kept as integer cents. The state extends BaseState and overrides its uuid, and nested
 * types group the slider data, the redeem sentence parts and the price breakdown rows.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import kotlinx.serialization.Serializable

data class KmmSelectLoyaltyPointState(
    val headerTitle: String = "",
    val subtitle: String = "",
    val ctaTitle: String = MR.strings.apply_button.getStringRes(),
    val infoText: String = "",
    val redeemText: RedeemText = RedeemText(),
    val selectedValueInCents: Int = 0,
    val maxAllowedValueInCents: Int = 0,
    val steps: ArrayList<KmmSliderItem> = arrayListOf(),
    val priceBreakDown: PriceBreakDown = PriceBreakDown(),
    override var uuid: String = ""
): BaseState() {

    @Serializable
    data class Details(
        val steps: ArrayList<KmmSliderItem> = arrayListOf(),
        val maxAllowedValueInCentsBasedOnUserPoints: Int = 0,
        val maxAllowedValueInCentsBasedOnCartPrice: Int = 0
    )

    data class RedeemText(
        val firstText: String = "",
        val points: String = "",
        val secondText: String = "",
        val euroText: String = ""
    )

    data class PriceBreakDown(
        val totalCartPriceLabel: Pair<String, String> = Pair("", ""),
        val totalDiscountLabel: Pair<String, String> = Pair("", ""),
        val totalCartPriceWithDiscountLabel: Pair<String, String> = Pair("", ""),
    )

}
