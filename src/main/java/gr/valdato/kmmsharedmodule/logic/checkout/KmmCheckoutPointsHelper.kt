/*
 * Turns a cart price and the user's points into loyalty redemption limits and the steps of a euro
 * slider. getMaximumPoints converts a price into points. getDiscountInEuros divides that back into
 * whole euros, rounding down for the amount the user actually gets and up for the box step.
 * getMaximumDiscountUserCanGetInEuros caps the result by the user's own points. The slider builder
 * and the bottom-sheet check both rely on that cap.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointState
import gr.valdato.kmmsharedmodule.utils.centsToEuros
import gr.valdato.kmmsharedmodule.utils.convertPointsToCents
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.formatWholeOrDouble
import gr.valdato.kmmsharedmodule.utils.toCents
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

object KmmCheckoutPointsHelper {

    /**
     * Computed as price / step × rate: a price of 650 with step 100 and rate 10 gives 65 points.
     * The step must be non-zero for a finite result.
     */
    private fun getMaximumPoints(
        price: Int,
        loyaltyRuleStepInCentsForRedemption: Int,
        loyaltyPointsToRedeemRate: Int,
    ): Double =
        price.toDouble()
            .div(loyaltyRuleStepInCentsForRedemption)
            .times(loyaltyPointsToRedeemRate)


    fun getBoxLoyaltySliderItems(
        totalPrice: Int,
        loyaltyRuleStepInCentsForRedemption: Int,
        loyaltyPointsToRedeemRate: Int,
        userPoints: Int,
    ): KmmSelectLoyaltyPointState.Details {
        // The rounded-up euro value of the whole price, with no regard to the user's points: 650 /
        // 100 = 6.5 rounds up to 7.
        val pointMinimumDiscount = getDiscountInEuros(
            price = totalPrice,
            loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
            loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate,
            actual = false
        ).toInt()
        // The whole-euro discount the user can actually afford, which is never more than the
        // rounded-down price value.
        val pointMaximumDiscount = getMaximumDiscountUserCanGetInEuros(
            totalPrice = totalPrice,
            loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
            loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate,
            userPoints = userPoints
        )
        // The slider runs to the larger of the two values, so it can reach past what the user can
        // redeem. The two caps in the result carry the real limits.
        val maxValue = max(pointMaximumDiscount, pointMinimumDiscount)

        val sliderMarkingsList = ArrayList<KmmSliderItem>()

        // Every slider starts with an unlabelled zero step, even when the range below is empty.
        sliderMarkingsList.add(
            KmmSliderItem(null, null, 0)
        )
        // One step for each whole euro. If maxValue is below 1 the range is empty and only the
        // zero step remains.
        for (index in 1..maxValue) {
            // Only the first step, the last step and the user's maximum get labels. With maxValue
            // 7 and a user maximum of 3, steps 1, 3 and 7 are labelled and the rest stay blank.
            if (index == 1 || index == maxValue || pointMaximumDiscount == index) {
                // Points needed for this many euros: 3 euros at rate 10 gives 30.
                val finalIndexPoints = index * loyaltyPointsToRedeemRate
                val pointsText = finalIndexPoints.formatWithDot()
                val valueInCents = index.toCents()
                val euroText = index.toCents().formatWholeOrDouble(
                    includeEuroSymbol = true
                )

                sliderMarkingsList.add(
                    KmmSliderItem(pointsText, euroText, valueInCents)
                )
            } else {
                val valueInCents = index.toCents()
                sliderMarkingsList.add(
                    KmmSliderItem(null, null, valueInCents)
                )
            }
        }

        return KmmSelectLoyaltyPointState.Details(
            steps = sliderMarkingsList,
            maxAllowedValueInCentsBasedOnUserPoints = userPoints.convertPointsToCents(loyaltyPointsToRedeemRate),
            maxAllowedValueInCentsBasedOnCartPrice = pointMaximumDiscount.toCents()
        )
    }

    /**
     * @param actual For informing users of the actual points they're gonna pay,
     * It's [actual]The max discount they'll get based on their points
     * Or not [actual]The max discount they will receive based on the steps of the box (money)
     * e.g. 65points = 6,5€ --> 7€
     */
    fun getDiscountInEuros(
        price: Int,
        loyaltyRuleStepInCentsForRedemption: Int,
        loyaltyPointsToRedeemRate: Int,
        actual: Boolean,
    ): Double =
        if (actual)
            /**
             * actual = true rounds down, so 6.5 becomes 6; the else branch rounds the same value
             * up to 7, as in the KDoc example.
             */
            floor(
                getMaximumPoints(
                    price = price,
                    loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
                    loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate,
                )
                    .div(loyaltyPointsToRedeemRate)
            )
        else
            ceil(
                getMaximumPoints(
                    price = price,
                    loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
                    loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate
                )
                    .div(loyaltyPointsToRedeemRate)
            )


    /**
     * Takes the smaller of the price-based floor and the user's points, both in cents. It then
     * converts the result back to euros and cuts it to an Int.
     */
    fun getMaximumDiscountUserCanGetInEuros(
        totalPrice: Int,
        loyaltyRuleStepInCentsForRedemption: Int,
        loyaltyPointsToRedeemRate: Int,
        userPoints: Int,
    ): Int =
        min(
            getDiscountInEuros(
                price = totalPrice,
                loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
                loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate,
                actual = true
            ).toInt().toCents(),
            userPoints.convertPointsToCents(loyaltyPointsToRedeemRate)
        ).centsToEuros().toInt()


    fun shouldOpenBoxLoyaltyPointsBottomSheet(
        totalPrice: Int,
        loyaltyRuleStepInCentsForRedemption: Int,
        loyaltyPointsToRedeemRate: Int,
        userPoints: Int,
    ): Pair<Boolean, Int> {
        val maximumDiscountPoints = getMaximumDiscountUserCanGetInEuros(
            totalPrice = totalPrice,
            loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
            loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate,
            userPoints = userPoints,
        )
        // The sheet opens unless the affordable maximum is exactly one euro, so a maximum of zero
        // still opens it. The second value is that maximum in cents.
        return Pair(first = maximumDiscountPoints != 1, second = maximumDiscountPoints.toCents())
    }
}
