package gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.addSpace
import gr.valdato.kmmsharedmodule.utils.addStringWithPosition
import gr.valdato.kmmsharedmodule.utils.convertCentsToPoints
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.getSafe

/**
 * Utility object for Kmm Select Loyalty Point calculations.
 */
object KmmSelectLoyaltyPointUtils {

    /**
     * Calculates the price breakdown based on the selected value, discount, and cart price.
     *
     * @param selectedValueInCents The selected value in cents.
     * @param totalDiscount The total discount applied.
     * @param totalCartPrice The total cart price.
     * @return The calculated price breakdown.
     */
    fun getPriceBreakDown(
        selectedValueInCents: Int,
        totalDiscount: Int,
        totalCartPrice: Int,
    ) = gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointState.PriceBreakDown(
        totalCartPriceLabel = MR.strings.total.getStringRes() to totalCartPrice.formatWithEuro(2, 2, includeEuroSymbol = true, hasSpaceInFrontOfEuroSymbol = true),
        totalDiscountLabel =
            MR.strings.discount_savings.getStringRes() to
                (totalDiscount + selectedValueInCents).formatWithEuro(2, 2, includeEuroSymbol = true, hasSpaceInFrontOfEuroSymbol = true)
                    .addStringWithPosition(
                        MR.strings.minus_symbol.getStringRes().addSpace(end = true),
                        start = true,
                    ),
        totalCartPriceWithDiscountLabel =
            MR.strings.box_cart_total_with_discount.getStringRes() to
                (totalCartPrice - (totalDiscount + selectedValueInCents)).getSafe().formatWithEuro(
                    2,
                    2,
                    includeEuroSymbol = true,
                    hasSpaceInFrontOfEuroSymbol = true,
                ),
    )

    /**
     * Generates the redeem text based on the selected value and redeem rate.
     *
     * @param selectedValueInCents The selected value in cents.
     * @param rate The redeem rate.
     * @return The generated redeem text.
     */
    fun getRedeemText(
        selectedValueInCents: Int,
        rate: Int,
    ) = gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointState.RedeemText(
        firstText = MR.strings.box_slider_redeem_label.getStringRes(),
        points = selectedValueInCents.convertCentsToPoints(rate).formatWithDot(),
        secondText = MR.strings.box_slider_redeem_label2.getStringRes(),
        euroText = selectedValueInCents.formatWithEuro(0, 2, includeEuroSymbol = true),
    )
}
