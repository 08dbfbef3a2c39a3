package gr.valdato.kmmsharedmodule.logic

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType

/**
 * Helper for building the delivery/takeaway labels.
 * Output: example: "Delivery in 30 minutes" or "Take-away in 30 minutes"
 */
object KmmOrderTypeHelper {
    /**
     * Build the delivery label to display (e.g., "Delivery" or "Delivery in 30 minutes").
     * @param deliveryTime Minutes; when non-zero show ETA.
     * @param isSuperMarket Whether the shop is a supermarket (always use plain "Delivery").
     * @param deliveryType Scheduling type; the ETA is only shown for ASAP.
     */
    fun getDeliveryString(
        deliveryTime: Int,
        isSuperMarket: Boolean,
        deliveryType: KmmMyBoxDeliverTimeType
    ): String {
        // Index 0 means an ETA can be shown: the time is non-zero and the shop is not a
        // supermarket. For example 30 with a non-supermarket gives "Delivery in 30 minutes"; 0 or
        // a supermarket always gives plain "Delivery".
        val deliveryTimeIndex = if (deliveryTime != 0 && !isSuperMarket) 0 else 1
        val isAsap = deliveryType is KmmMyBoxDeliverTimeType.Asap
        return when {
            deliveryTimeIndex == 0 && isAsap -> {
                // Only an ASAP order with index 0 gets the minutes, passed as a string argument to
                // the resource.
                getStringRes(strings.delivery_in_minutes, deliveryTime.toString())
            }

            else -> {
                getStringRes(strings.delivery)
            }
        }
    }

    /**
     * Build the takeaway label to display (e.g., "Take-away" or "Take-away in 30 minutes").
     * @param takeawayTime Minutes; when non-zero show ETA.
     * @param isSuperMarket Whether the shop is a supermarket.
     * @param deliveryTime Scheduling type; the ETA is only shown for ASAP.
     */
    fun getTakeawayString(
        takeawayTime: Int,
        isSuperMarket: Boolean,
        deliveryTime: KmmMyBoxDeliverTimeType
    ): String {
        // Same rule as delivery: a zero time or a supermarket forces the plain take-away label.
        val takeawayTimeIndex = if (takeawayTime != 0 && !isSuperMarket) 0 else 1
        val isAsap = deliveryTime is KmmMyBoxDeliverTimeType.Asap
        return when {
            // The scheduling type arrives under the name deliveryTime, so scheduled take-away
            // orders never show minutes.
            takeawayTimeIndex == 0 && isAsap -> {
                getStringRes(strings.take_away_in_minutes, takeawayTime.toString())
            }

            else -> {
                getStringRes(strings.take_away)
            }
        }
    }
}
