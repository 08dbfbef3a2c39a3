/*
 * Turns a list of delivery fee tiers into display strings: a fee range, an info text with one row
 * per price band, and a cart message about the next tier. Each tier's fee applies once the cart
 * reaches its minCartPrice. hasDeliveryFee treats an empty list, or one whose first element has
 * zero fee and zero minCartPrice, as having no fee, and the public entry points check it first.
 * The methods sort the caller's list in place with different comparators. Each one re-sorts before
 * it relies on order.
 */
package gr.valdato.kmmsharedmodule.base.logic.shop

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDeliveryFeeModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.formatWholeOrDouble
import gr.valdato.kmmsharedmodule.base.utils.safeGet

open class KmmDeliveryFeeHelper {
    /**
     * Builds a header with the fee range, then a row for each pair of adjacent tiers, then a free
     * row. Example: tiers (minCartPrice 0, fee 300), (1000, 150) and (2000, 0) with minimum 500
     * give the rows 500–1000 at 300, 1000–2000 at 150, then free from 2000.
     */
    private fun deliveryFeeInfoText(
        deliveryFees: MutableList<KmmDeliveryFeeModel>,
        minimumAllowedDeliveryPrice: Int
    ): String {
        var result = ""

        // Runs before the sort below, because getDeliveryFeeMinMaxRangeForInsideShop reorders the
        // list by fee.
        result += getStringRes(
            MR.strings.final_delivery_cost,
            getDeliveryFeeMinMaxRangeForInsideShop(deliveryFees)
        )

        if (
            deliveryFees.size == 1
        ) {
            // A single tier gives no info text at all, and the header built above is dropped.
            return ""
        } else if (deliveryFees.size > 1) {
            deliveryFees.sortWith(DeliveryFeeInfoMinCartPriceComparator())
        }
        for (i in 0 until deliveryFees.size - 1) {

            // Only the first row can take its lower bound from minimumAllowedDeliveryPrice, and
            // only when that value is positive.
            val minPrice = if (
                i == 0 &&
                hasMinimumAllowedDeliveryPrice(minimumAllowedDeliveryPrice)
            ) {
                formatWholeOrDouble(minimumAllowedDeliveryPrice, 0, 2, true)
            } else {
                safeGet(deliveryFees, i)?.let {
                    formatWholeOrDouble(
                        it.minCartPrice,
                        0,
                        2,
                        true
                    )
                }
            }
            val maxPrice = safeGet(deliveryFees, i + 1)?.let {
                formatWholeOrDouble(
                    it.minCartPrice,
                    0,
                    2,
                    true
                )
            }
            val fee = safeGet(deliveryFees, i)?.let {
                formatWholeOrDouble(
                    it.fee,
                    0,
                    2,
                    true
                )
            }

            result += getStringRes(
                MR.strings.delivery_cost_from_to_to,
                minPrice ?: "",
                maxPrice ?: "",
                fee ?: "",
            )
        }
        // After the ascending sort this is the highest threshold, and it starts the row labelled
        // free.
        val maxDeliveryFee = deliveryFees.lastOrNull() ?: return ""
        val freePrice = formatWholeOrDouble(maxDeliveryFee.minCartPrice, 0, 2, true)
        result += getStringRes(
            MR.strings.delivery_fee_shop_info_row_free,
            freePrice
        )
        return result
    }

    fun getDeliveryFeeCartMessage(deliveryFees: MutableList<KmmDeliveryFeeModel>, cartPrice: Int): String {
        if (!hasDeliveryFee(deliveryFees)) {
            return ""
        }
        // This is taken before the ascending sort, because getDeliveryFeeTier sorts the list
        // descending. When no tier matches, it returns the (0, 0) model, indexOfFirst gives -1,
        // and the next tier becomes the lowest one.
        val currentDeliveryFeeTier = getDeliveryFeeTier(deliveryFees, cartPrice)
        if (deliveryFees.size > 1) {
            deliveryFees.sortWith( CartMessageMinCartPriceComparator())
        }

        val currentDeliveryFeeTierIndex =
            deliveryFees.indexOfFirst {
                it.fee == currentDeliveryFeeTier.fee &&
                it.minCartPrice == currentDeliveryFeeTier.minCartPrice
            }

        // Example: tiers at 0, 1000 and 2000 with a cart of 1200 give current index 1, next tier
        // 2000 and a difference of 800. If safeGet returns null for the index past the last tier,
        // the message is empty.
        val nextDeliveryFeeTier = safeGet(deliveryFees, currentDeliveryFeeTierIndex + 1) ?: return ""

        val priceDifference = getPriceDifferenceForMinCartPrice(cartPrice, nextDeliveryFeeTier.minCartPrice)

        // A next tier with fee 0 gets the free-delivery wording; any other fee gets the remaining
        // amount and that fee.
        return if (hasFreeDelivery(nextDeliveryFeeTier.fee)) {
            getStringRes(
                MR.strings.short_of_free_delivery_plural,
                formatWholeOrDouble(priceDifference, 2, 2, true)
            )
        } else {
            getStringRes(
                MR.strings.amount_left_for_delivery,
                formatWholeOrDouble(priceDifference, 2, 2, true),
                formatWholeOrDouble(nextDeliveryFeeTier.fee, 0, 2, true)
            )
        }
    }

    fun getDeliveryFeeInfoText(deliveryFees: MutableList<KmmDeliveryFeeModel>, minimumAllowedDeliveryPrice: Int): String {
        if (!hasDeliveryFee(deliveryFees)) {
            return ""
        }
        return deliveryFeeInfoText(deliveryFees, minimumAllowedDeliveryPrice)
    }

    /**
     * Returns the lowest and highest fee after sorting by fee, or null when there is no fee; a
     * single tier gives the same value twice.
     */
    protected fun getDeliveryFeeMinMaxRange(deliveryFees: MutableList<KmmDeliveryFeeModel>): Pair<Int, Int>? {
        if (!hasDeliveryFee(deliveryFees)) {
            return null
        }

        if (deliveryFees.size > 1) {
            deliveryFees.sortWith(FeeAscendingComparator())
        }

        if (deliveryFees.size == 1) {
            return Pair(deliveryFees[0].fee, deliveryFees[0].fee)
        }

        val first = deliveryFees.firstOrNull()?.fee ?: return null
        val last = deliveryFees.lastOrNull()?.fee ?: return null

        return Pair(first, last)
    }

    fun getDeliveryFeeMinMaxRangeForInsideShop(deliveryFees: MutableList<KmmDeliveryFeeModel>): String {
        val minMaxRange = getDeliveryFeeMinMaxRange(deliveryFees) ?: return getZeroDeliveryFeeText()
        return if (minMaxRange.first == minMaxRange.second) {
            formatWholeOrDouble(minMaxRange.first, 0, 2, true)
        } else {
            getStringRes(
                MR.strings.range_to,
                formatWholeOrDouble(minMaxRange.first, 0, 2, true),
                formatWholeOrDouble(minMaxRange.second, 0, 2, true)
            )
        }
    }

    /**
     * Works like the inside-shop variant, but uses range_format and passes false as the lower
     * bound's last formatting argument.
     */
    fun getDeliveryFeeMinMaxRangeForOutsideShop(deliveryFees: MutableList<KmmDeliveryFeeModel>): String {
        val minMaxRange = getDeliveryFeeMinMaxRange(deliveryFees) ?: return getZeroDeliveryFeeText()
        return if (minMaxRange.first == minMaxRange.second) {
            formatWholeOrDouble(minMaxRange.first, 0, 2, true)
        } else {
            getStringRes(
                MR.strings.range_format,
                formatWholeOrDouble(minMaxRange.first, 0, 2, false),
                formatWholeOrDouble(minMaxRange.second, 0, 2, true)
            )
        }
    }

    // Sorts the tiers by descending minCartPrice and returns the first one
    // whose minCartPrice does not exceed the cart price.
    fun getDeliveryFeeTier(deliveryFees: MutableList<KmmDeliveryFeeModel>, cartPrice: Int): KmmDeliveryFeeModel {

        if (!hasDeliveryFee(deliveryFees)) {
            return getNoDeliveryFeeModel()
        }
        if (deliveryFees.size > 1) {
            deliveryFees.sortWith(MinCartPriceDescendingComparator())
        }

        // return@forEach only skips to the next tier, while return it leaves the method. A cart of
        // 500 with tiers at 2000 and 1000 matches neither and falls through to the (0, 0) model.
        deliveryFees.forEach {
            if (minCartPriceIsBiggerThanCartPrice(cartPrice, it.minCartPrice)) {
                return@forEach
            }
            return it
        }
        return getNoDeliveryFeeModel()
    }

    /**
     * Uses the same zero fee and zero minCartPrice pattern that hasDeliveryFee reads as no fee.
     */
    protected fun getNoDeliveryFeeModel(): KmmDeliveryFeeModel {
        return KmmDeliveryFeeModel(
            fee = 0,
            minCartPrice = 0
        )
    }

    /**
     * Positive while the cart is below the threshold, for example 2000 - 1200 = 800.
     */
    protected fun getPriceDifferenceForMinCartPrice(cartPrice: Int, minCartPrice: Int): Int {
        return minCartPrice - cartPrice
    }

    protected fun getZeroDeliveryFeeText(): String {
        return formatWholeOrDouble(0, min = 0, max = 0, true)
    }

    fun hasDeliveryFee(deliveryFees: MutableList<KmmDeliveryFeeModel>): Boolean {
        if (deliveryFees.isEmpty()) {
            return false
        }
        // Only index 0 is checked, so the answer can change with the list's current order.
        if (deliveryFees[0].fee == 0 && deliveryFees[0].minCartPrice == 0) {
            return false
        }
        return true
    }

    protected fun hasFreeDelivery(fee: Int): Boolean {
        return fee == 0
    }

    protected fun hasMinimumAllowedDeliveryPrice(minimumAllowedDeliveryPrice: Int): Boolean {
        return minimumAllowedDeliveryPrice > 0
    }

    protected fun minCartPriceIsBiggerThanCartPrice(
        cartPrice: Int,
        minCartPrice: Int
    ): Boolean {
        // The comparison is strict, so a cart exactly at minCartPrice qualifies for that tier.
        return minCartPrice > cartPrice
    }
}
