package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.base.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointState
import gr.valdato.kmmsharedmodule.base.utils.centsToEuros
import gr.valdato.kmmsharedmodule.base.utils.convertPointsToCents
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.base.utils.toCents
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Points, steps and rates are whole numbers; discounts are handled in whole euros and converted to
 * cents only when handed out to the slider or state.
 */
object KmmCheckoutPointsHelper {

    /**
     * Function that returns true if the BottomSheet should be opened, false otherwise
     *
     * @param totalPrice total price of cart (either business / box)
     * @param loyaltyRuleStepInCentsForRedemption amount in points
     * @param loyaltyPointsToRedeemRate point to euro ratio for active offers
     * @param userPoints currently available loyalty points of user
     *
     * @return pair the first value will open or not the bottom sheet, and the second value is the maximum discount in cents user can get
     */
    fun shouldOpenBoxLoyaltyPointsBottomSheet(
        totalPrice: Int,
        loyaltyRuleStepInCentsForRedemption: Int,
        loyaltyPointsToRedeemRate: Int,
        userPoints: Int
    ): Pair<Boolean, Int> {
        // maximum price user can get
        val maximumPrice = getMaximumDiscountUserCanGetInEuros(
            totalPrice = totalPrice,
            loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
            loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate,
            userPoints = userPoints
        )

        // user does not have enough points to redeem, do not open bottom sheet
        val returnValue = maximumPrice != 1

        // The first value is true whenever the maximum discount is anything other than 1 euro,
        // including 0; the second is that same maximum in cents.
        return Pair(returnValue, maximumPrice.toCents())
    }

    fun getBoxLoyaltySliderItems(
        totalPrice: Int,
        loyaltyRuleStepInCentsForRedemption: Int,
        loyaltyPointsToRedeemRate: Int,
        userPoints: Int
    ): KmmSelectLoyaltyPointState.Details {
        // loyalty points that order total price can get in euros based on step / rate
        val priceInEuros = getDiscountInEuros(
            price = totalPrice,
            loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
            loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate,
            actual = false
        ).toInt()


        // Index i of this list stands for a discount of i euros, so the slider positions map
        // directly to whole-euro steps starting at 0.
        val mutableList = mutableListOf<KmmSliderItem>()

        val maximumDiscountInEuros = getMaximumDiscountUserCanGetInEuros(
            totalPrice = totalPrice,
            loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
            loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate,
            userPoints = userPoints
        )

        // The upper bound is the larger of the ceiled cart discount and the user's reachable
        // maximum, so the slider may extend past what the user's points cover.
        val max = max(maximumDiscountInEuros, priceInEuros)


        // initial value of 0, sell everything without discount
        mutableList.add(
            KmmSliderItem(
                discountPriceInCents = 0
            )
        )

        // configuring list based on "actual" range of points
        (1..max).forEach { index ->
            mutableList.add(
                if (index == 1 || index == max || maximumDiscountInEuros == index)
                // add point amount to view
                    KmmSliderItem(
                        points = (index * loyaltyPointsToRedeemRate).formatWithDot(),
                        discountPriceDesign = (index).toCents().formatWithEuro(
                            addPlusToPositive = true
                        ),
                        discountPriceInCents = index.toCents()
                    ) else KmmSliderItem(
                    discountPriceInCents = index.toCents()
                )
            )
        }

        // Both the user's points and the offered discount are reported in cents so the view can
        // compare them against slider item values directly.
        return KmmSelectLoyaltyPointState.Details(
            sliderItems = mutableList,
            userPointsInCents = userPoints.convertPointsToCents(loyaltyPointsToRedeemRate),
            offeredDiscountInCents = maximumDiscountInEuros.toCents()
        )
    }

    /**
     * Function that calculates the maximum amount of price user can get based on
     * [totalPrice] of cart and equates to the [loyaltyPointsToRedeemRate] (available points so user can redeem)
     *
     * @param totalPrice total price of cart (either business / box)
     * @param loyaltyRuleStepInCentsForRedemption amount in points
     * @param loyaltyPointsToRedeemRate point to euro ratio for active offers
     * @param userPoints currently available loyalty points of user
     *
     * @return maximum price user can use of cart in euros without cents
     **/
    fun getMaximumDiscountUserCanGetInEuros(
        totalPrice: Int,
        loyaltyRuleStepInCentsForRedemption: Int,
        loyaltyPointsToRedeemRate: Int,
        userPoints: Int
    ): Int {
        // loyalty points that order total price can get in euros based on step / rate
        val priceInEuros: Int = getDiscountInEuros(
            price = totalPrice,
            loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
            loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate,
            actual = true
        ).toInt()

        // loyalty points that user have in euros based on user points / rate
        val userPointsInCents = userPoints.convertPointsToCents(loyaltyPointsToRedeemRate)

        // The cart discount is compared in cents so it can be matched with the user's points,
        // which convertPointsToCents already gives in cents.
        val priceInCents = priceInEuros.toCents()

        // return the minimum of those 2, since we do not want to loyalty more than you have
        // and you cannot get more than the order's total price
        return min(priceInCents, userPointsInCents).centsToEuros().toInt()
    }

    /**
     * Function that calculates how much discount user can get based on
     * [loyaltyRuleStepInCentsForRedemption] and [price] param (either for entire cart or box)
     *
     * @param price total price of cart (either business / box)
     * @param loyaltyRuleStepInCentsForRedemption amount in points
     * @param actual if true, floor the result, ceil otherwise
     *
     * @return how much discount (in euros without cents) based on [loyaltyRuleStepInCentsForRedemption] and [price] param
     **/
    fun getDiscountInEuros(
        price: Int,
        loyaltyRuleStepInCentsForRedemption: Int,
        loyaltyPointsToRedeemRate: Int,
        actual: Boolean
    ): Double {
        // The floored value bounds what may actually be redeemed, so a fractional step never
        // rounds the discount up past the cart price.
        return if (actual) {
            // Example: price 2550, step 500, rate 100 gives 510 points, 5.1 euros, floored to 5.
            floor(getMaximumPoints(
                price = price,
                loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
                loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate
            ) / loyaltyPointsToRedeemRate)
        } else {
            // The same 5.1 euros is ceiled to 6 here, which lets the slider range cover the whole
            // cart price.
            ceil(getMaximumPoints(
                price = price,
                loyaltyRuleStepInCentsForRedemption = loyaltyRuleStepInCentsForRedemption,
                loyaltyPointsToRedeemRate = loyaltyPointsToRedeemRate
            ) / loyaltyPointsToRedeemRate)
        }
    }

    /**
     * Function that calculates how many points user can collect based on
     * [loyaltyPointsToRedeemRate] and [price] param (either for entire cart or box)
     *
     * @param price total price of cart (either business / box)
     * @param loyaltyRuleStepInCentsForRedemption amount in points
     * @param loyaltyPointsToRedeemRate point to euro ratio for active offers
     **/
    private fun getMaximumPoints(
        price: Int,
        loyaltyRuleStepInCentsForRedemption: Int,
        loyaltyPointsToRedeemRate: Int
    ): Double =
        (price.toDouble() / loyaltyRuleStepInCentsForRedemption) * loyaltyPointsToRedeemRate
}
