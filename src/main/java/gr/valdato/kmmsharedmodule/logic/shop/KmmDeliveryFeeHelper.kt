/*
 * Picks delivery-fee tiers by cart price and builds the texts shown for them: the current tier,
 * the amount left to reach the next tier, the fee range and a per-tier info list. Each public
 * method first calls hasDeliveryFee, which looks only at the list's first entry. Several methods
 * then sort the caller's list in place, either by minCartPrice or by fee. Later calls therefore
 * see the order left by earlier ones, so some methods sort again before reading neighbouring
 * tiers.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmDeliveryFeeModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.safeGet
import gr.valdato.kmmsharedmodule.utils.formatWholeOrDouble

open class KmmDeliveryFeeHelper {

    /**
     * Returns the tier with the highest minCartPrice that is not above cartPrice. Example: tiers
     * at 0, 1000 and 2000 with a cart of 1500 are sorted to 2000, 1000, 0. The 2000 tier is
     * skipped and the 1000 tier is returned. If every minimum exceeds the cart, a (0, 0) model is
     * returned.
     */
    fun getDeliveryFeeTier(deliveryFees: MutableList<KmmDeliveryFeeModel>, cartPrice: Int): KmmDeliveryFeeModel {
        if (!hasDeliveryFee(deliveryFees)) {
            return getNoDeliveryFeeModel()
        }

        if (deliveryFees.size > 1) {
            deliveryFees.sortByDescending { it.minCartPrice }
        }

        deliveryFees.forEach {
            if (minCartPriceIsBiggerThanCartPrice(cartPrice, it.minCartPrice)) {
                return@forEach
            } else {
                return it
            }
        }

        return getNoDeliveryFeeModel()
    }

    protected fun minCartPriceIsBiggerThanCartPrice(cartPrice: Int, minCartPrice: Int): Boolean {
        return minCartPrice > cartPrice
    }

    /**
     * Says how much more the cart needs to reach the next tier. getDeliveryFeeTier leaves the list
     * in descending order, so it is sorted ascending again here, and the current tier is found by
     * matching fee and minimum. If the current tier is the (0, 0) model, which is not in the list,
     * indexOfFirst gives -1 and the next tier is the lowest one. Example: tiers (min 0, fee 300),
     * (1000, 100) and (2000, 0) with a cart of 1500 give index 1. The next tier is 2000 with fee
     * 0, so the free-delivery text is built with 500.
     */
    fun getDeliveryFeeCartMessage(deliveryFees: MutableList<KmmDeliveryFeeModel>, cartPrice: Int): String {
        if (!hasDeliveryFee(deliveryFees)) return ""

        val deliveryFeeTier: KmmDeliveryFeeModel = getDeliveryFeeTier(deliveryFees, cartPrice)
        var nextDeliveryFeeTier: KmmDeliveryFeeModel?

        if (deliveryFees.size > 1) {
            deliveryFees.sortBy { it.minCartPrice }
        }

        // Find and get the next tier.
        val currentTierIndex: Int = deliveryFees.indexOfFirst { it.fee == deliveryFeeTier.fee && it.minCartPrice == deliveryFeeTier.minCartPrice }
        nextDeliveryFeeTier = deliveryFees.safeGet(currentTierIndex + 1)
        // No tier follows the current one, so there is nothing left to reach.
        if (nextDeliveryFeeTier == null) {
            return ""
        }

        // Calculate how much more money till you're in the next tier.
        val priceDifferenceForMinCartPrice = getPriceDifferenceForMinCartPrice(cartPrice, nextDeliveryFeeTier.minCartPrice)

        val formattedPriceDifferenceForMinCartPrice = priceDifferenceForMinCartPrice.formatWholeOrDouble(2, 2, true)

        return if (hasFreeDelivery(nextDeliveryFeeTier.fee)) {
            getStringRes(MR.strings.short_of_free_delivery_plural, formattedPriceDifferenceForMinCartPrice)
        } else {
            val formattedFee = nextDeliveryFeeTier.fee.formatWholeOrDouble(0, 2, true)
            getStringRes(MR.strings.amount_left_for_delivery, formattedPriceDifferenceForMinCartPrice, formattedFee)
        }
    }

    protected fun getPriceDifferenceForMinCartPrice(cartPrice: Int, minCartPrice: Int): Int {
        return minCartPrice - cartPrice
    }

    protected fun hasFreeDelivery(fee: Int): Boolean {
        return fee == 0
    }

    fun getDeliveryFeeMinMaxRangeForInsideShop(deliveryFees: MutableList<KmmDeliveryFeeModel>): String {
        val result: Pair<Int, Int>? = getDeliveryFeeMinMaxRange(deliveryFees)
        return when {
            result == null -> getZeroDeliveryFeeText()
            result.first == result.second -> result.first.formatWholeOrDouble(0, 2, true)
            else -> getStringRes(MR.strings.range_to, result.first.formatWholeOrDouble(0, 2, true), result.second.formatWholeOrDouble(0, 2, true))
        }
    }

    /**
     * Works like the inside-shop text, but uses the range_format string and formats the lower
     * bound with false as the last flag.
     */
    fun getDeliveryFeeMinMaxRangeForOutsideShop(deliveryFees: MutableList<KmmDeliveryFeeModel>): String {
        val result: Pair<Int, Int>? = getDeliveryFeeMinMaxRange(deliveryFees)
        return when {
            result == null -> getZeroDeliveryFeeText()
            result.first == result.second -> result.first.formatWholeOrDouble(0, 2, true)
            else -> getStringRes(
                MR.strings.range_format,
                result.first.formatWholeOrDouble(0, 2, false),
                result.second.formatWholeOrDouble(0, 2, true)
            )
        }
    }

    protected fun getZeroDeliveryFeeText(): String {
        return 0.formatWholeOrDouble(0, 0, true)
    }

    /**
     * Returns the lowest and highest fee, or null when there is no delivery fee. A single tier
     * gives (fee, fee). Otherwise the list is sorted by fee in place, so fees 300, 100 and 0 give
     * (0, 300).
     */
    protected fun getDeliveryFeeMinMaxRange(deliveryFees: MutableList<KmmDeliveryFeeModel>): Pair<Int, Int>? {
        if (!hasDeliveryFee(deliveryFees)) {
            return null
        }
        return if (deliveryFees.size == 1) {
            val fee = deliveryFees[0].fee
            Pair(fee, fee)
        } else {
            if (deliveryFees.size > 1) {
                deliveryFees.sortBy { it.fee }
            }
            val firstDeliveryFeeTierFee = deliveryFees.firstOrNull()?.fee ?: return null
            val lastDeliveryFeeTierFee = deliveryFees.lastOrNull()?.fee ?: return null
            Pair(firstDeliveryFeeTierFee, lastDeliveryFeeTierFee)
        }
    }

    fun getDeliveryFeeInfoText(deliveryFees: MutableList<KmmDeliveryFeeModel>, minimumAllowedDeliveryPrice: Int): String {
        if (!hasDeliveryFee(deliveryFees)) return ""
        return deliveryFeeInfoText(deliveryFees, minimumAllowedDeliveryPrice)
    }

    /**
     * Builds a header with the fee range, then one row for each consecutive pair of tiers sorted
     * by minCartPrice, then a closing free row from the last tier's minimum. A single tier yields
     * an empty string. Example: tiers (0, 300), (1000, 100) and (2000, 0) with a minimum allowed
     * price of 500 give these rows: 500 to 1000 at 300, 1000 to 2000 at 100, then free from 2000.
     */
    private fun deliveryFeeInfoText(deliveryFees: MutableList<KmmDeliveryFeeModel>, minimumAllowedDeliveryPrice: Int): String {

        var count = 0
        // This call sorts the list by fee, so the sort by minCartPrice below must come after it.
        var deliveryInfoString = getStringRes(MR.strings.final_delivery_cost, getDeliveryFeeMinMaxRangeForInsideShop(deliveryFees))
        when {
            deliveryFees.size == 1 -> return ""
            (deliveryFees.size > 1) -> {
                // order delivery fees by minimum cart price
                deliveryFees.sortBy { it.minCartPrice }

                // loop delivery fees and create/concat info text
                for (i in count until deliveryFees.size - 1) {
                    var from = deliveryFees.safeGet(count)?.minCartPrice?.formatWholeOrDouble(0, 2, true)
                    // the first row starts from the minimum allowed delivery price, if there is one
                    if (count == 0 && hasMinimumAllowedDeliveryPrice(minimumAllowedDeliveryPrice)) {
                        from = minimumAllowedDeliveryPrice.formatWholeOrDouble(0, 2, true)
                    }
                    val to = deliveryFees.safeGet(count + 1)?.minCartPrice?.formatWholeOrDouble(0, 2, true)
                    val fee = deliveryFees.safeGet(count)?.fee?.formatWholeOrDouble(0, 2, true)
                    count++

                    deliveryInfoString += getStringRes(
                        MR.strings.delivery_cost_from_to_to,
                        from ?: "", to ?: "", fee ?: ""
                    )

                }
            }
        }

        // add info for free delivery
        val lastDeliveryFee = deliveryFees.lastOrNull()
            ?: return ""
        val freeFrom = lastDeliveryFee.minCartPrice.formatWholeOrDouble(0, 2, true)
        deliveryInfoString += getStringRes(MR.strings.delivery_fee_shop_info_row_free, freeFrom)

        return deliveryInfoString
    }

    protected fun hasMinimumAllowedDeliveryPrice(minimumAllowedDeliveryPrice: Int): Boolean {
        return minimumAllowedDeliveryPrice > 0
    }

    /**
     * Only the first entry is checked: an empty list, or a first entry with fee 0 and minimum 0,
     * means there is no delivery fee. The result therefore depends on the list's current order.
     */
    fun hasDeliveryFee(deliveryFees: MutableList<KmmDeliveryFeeModel>): Boolean {
        return if (deliveryFees.isEmpty()) {
            false
        } else {
            val deliveryFee = deliveryFees.first()

            if (deliveryFee.fee == 0 && deliveryFee.minCartPrice == 0) {
                return false
            }

            return true
        }
    }

    protected fun getNoDeliveryFeeModel(): KmmDeliveryFeeModel {
        return KmmDeliveryFeeModel(0, 0)
    }


}
