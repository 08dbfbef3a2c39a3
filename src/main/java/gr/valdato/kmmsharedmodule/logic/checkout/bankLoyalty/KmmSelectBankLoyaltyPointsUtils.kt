/*
 * Turns loyalty data into display values for the points selection screen. getSliderItems maps
 * conversion steps to slider items, and getPriceBreakDown builds the three labelled rows from
 * amounts in cents. Both view model closures call getPriceBreakDown each time the selection
 * changes, so the breakdown always reflects the current pick.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.addStringWithPosition
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.getSafe

object KmmSelectBankLoyaltyPointsUtils {
    /**
     * Keeps the order of the steps, and an empty list gives an empty list. The points go on top,
     * the euro amount goes below, and the raw cents become the item's value.
     */
    fun getSliderItems(conversionSteps: ArrayList<KmmCreditCardLoyaltyPoints.ConversionStep>): ArrayList<KmmSliderItem> {
        return ArrayList(conversionSteps.map {
            KmmSliderItem(
                topText = it.points.formatWithDot(),
                bottomText = it.monetaryValue.formatWithEuro(includeEuroSymbol = true, hasSpaceInFrontOfEuroSymbol = true),
                valueInCents = it.monetaryValue
            )
        })
    }

    fun getPriceBreakDown(
        selectedValueInCents: Int,
        totalDiscount: Int,
        totalCartPrice: Int
    ): KmmSelectBankLoyaltyPointsState.PriceBreakDown {
        // The loyalty amount is added to the discount that exists without points. For example, 500
        // plus a selected 300 gives 800, so a 2000 cart shows 2000 - 800 = 1200 after getSafe.
        val totalDiscountValue = totalDiscount + selectedValueInCents
        return KmmSelectBankLoyaltyPointsState.PriceBreakDown(
            totalCartPriceLabel = getStringRes(MR.strings.box_cart_total) to totalCartPrice.formatWithEuro(
                2,
                2,
                true,
                true
            ),
            totalDiscountLabel = getStringRes(MR.strings.box_cart_discount) to totalDiscountValue.formatWithEuro(
                2,
                2,
                true,
                true
            ).addStringWithPosition("- ", true),
            totalCartPriceWithDiscountLabel = getStringRes(MR.strings.box_cart_total_with_discount) to (totalCartPrice - totalDiscountValue).getSafe().formatWithEuro(
                2,
                2,
                true,
                true
            )
        )
    }
}
