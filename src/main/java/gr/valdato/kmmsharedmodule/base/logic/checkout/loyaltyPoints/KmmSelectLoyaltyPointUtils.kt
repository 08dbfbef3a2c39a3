/*
 * Builds the display pieces for a loyalty point redeem choice given in cents: a redeem sentence
 * with the points and euro value, and a price breakdown of cart total, discount and final price.
 * The redeem choice and view model closures call both functions. Neither function keeps state
 * between calls.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.loyaltyPoints

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.addSpace
import gr.valdato.kmmsharedmodule.base.utils.addStringWithPosition
import gr.valdato.kmmsharedmodule.base.utils.convertCentsToPoints
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.base.utils.getSafe

object KmmSelectLoyaltyPointUtils {

    /**
     * One cents value feeds both the points figure, converted with the given rate, and the euro
     * discount, so the two always describe the same amount.
     */
    fun getRedeemText(
        selectedValueInCents: Int,
        rate: Int
    ) = KmmSelectLoyaltyPointState.RedeemText(
        firstText = MR.strings.box_slider_redeem_label.getStringRes(),
        pointsValue = selectedValueInCents.convertCentsToPoints(rate).formatWithDot(),
        secondText = MR.strings.box_slider_redeem_label2.getStringRes(),
        euroDiscount = selectedValueInCents.formatWithEuro(0, 2, true)
    )

    fun getPriceBreakDown(
        selectedValueInCents: Int,
        totalDiscount: Int,
        totalCartPrice: Int
    ): KmmSelectLoyaltyPointState.PriceBreakDown {
        // Example: a totalDiscount of 300 and a selectedValueInCents of 500 give a combined
        // discount of 800 cents.
        val totalDiscountWithLoyaltyPointsValue = totalDiscount + selectedValueInCents
        // With a totalCartPrice of 2000 this gives 1200. It goes negative when the discounts
        // exceed the price, and getSafe is applied to it before formatting.
        val totalCartPriceWithLoyaltyPointsDiscount = totalCartPrice - totalDiscountWithLoyaltyPointsValue

        // Each pair holds a label and its formatted amount. The discount amount gets the minus
        // symbol resource and a trailing space added by addStringWithPosition.
        return KmmSelectLoyaltyPointState.PriceBreakDown(
            totalPrice = MR.strings.total.getStringRes() to totalCartPrice.formatWithEuro(2, 2, true, true),
            totalDiscount = MR.strings.discount_savings.getStringRes() to totalDiscountWithLoyaltyPointsValue.formatWithEuro(2, 2, true, true).addStringWithPosition(MR.strings.minus_symbol.getStringRes().addSpace(after = true), true),
            totalCartPriceWithDiscount = MR.strings.box_cart_total_with_discount.getStringRes() to totalCartPriceWithLoyaltyPointsDiscount.getSafe().formatWithEuro(2, 2, true, true)
        )
    }
}
