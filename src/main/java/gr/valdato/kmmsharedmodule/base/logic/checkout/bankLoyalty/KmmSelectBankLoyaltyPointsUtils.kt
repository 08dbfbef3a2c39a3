/*
 * Turns cent amounts into display data for the points screen. getPriceBreakDown builds labeled
 * euro strings for the cart total, the discount and the final price. getSliderItems maps
 * conversion steps to slider entries. Both functions keep no state, and the view model closures
 * call getPriceBreakDown again each time the selection changes.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.addStringWithPosition
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.base.utils.getSafe

object KmmSelectBankLoyaltyPointsUtils {

    /**
     * All inputs are in cents. The selected points value is added on top of the existing discount.
     * For example, a cart of 5000 with a discount of 500 and a selection of 1000 gives a discount
     * of 1500 and a final price of 3500 before formatting.
     */
    fun getPriceBreakDown(
        selectedValueInCents: Int,
        totalDiscount: Int,
        totalCartPrice: Int
    ): KmmSelectBankLoyaltyPointsState.PriceBreakDown {
        return KmmSelectBankLoyaltyPointsState.PriceBreakDown(
            totalCartPriceLabel = Pair(
                first = getStringRes(MR.strings.box_cart_total),
                second = totalCartPrice.formatWithEuro(2, 2, true, true)
            ),
            totalDiscountLabel = Pair(
                first = getStringRes(MR.strings.box_cart_discount),
                second = (totalDiscount + selectedValueInCents).formatWithEuro(2, 2, true, true)
                    .addStringWithPosition("- ", true),
            ),
            totalCartPriceWithDiscountLabel = Pair(
                first = getStringRes(MR.strings.box_cart_total_with_discount),
                second = getSafe(
                    price = totalCartPrice - (totalDiscount + selectedValueInCents)
                ).formatWithEuro(2, 2, true, true),
            )
        )
    }

    /**
     * Each step's points become the title, and its monetaryValue becomes both the euro subtitle
     * and the valueInCents. The input order is kept, and the mapped list is copied into a new
     * ArrayList to match the type of steps.
     */
    fun getSliderItems(
        conversionSteps: ArrayList<KmmCreditCardLoyaltyPoints.ConversionStep>
    ): ArrayList<KmmSliderItem> = conversionSteps.map { step ->
        KmmSliderItem(
            title = formatWithDot(priceCent = step.points),
            subtitle = step.monetaryValue.formatWithEuro(isWithSpace = true),
            valueInCents = step.monetaryValue
        )
    }.run { arrayListOf(elements = this.toTypedArray()) }
}
