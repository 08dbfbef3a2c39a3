/*
 * Builds the delivery and takeaway labels for an order, adding the minutes only for an Asap order
 * with a non-zero, non-supermarket time.
 */
package gr.valdato.kmmsharedmodule.base.logic

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType

object KmmOrderTypeHelper {

    fun getDeliveryString(
        deliveryTime: Int,
        isSuperMarket: Boolean,
        deliveryType: KmmMyBoxDeliverTimeType
    ): String {
        // Example: deliveryTime 25, isSuperMarket false and an Asap type give delivery_in_minutes
        // with "25"; a zero time, a supermarket or any non-Asap type gives the plain delivery
        // label.
        val condition = deliveryTime == 0 || isSuperMarket
        val orderTypeModeIsAdvance = deliveryType !is KmmMyBoxDeliverTimeType.Asap

        return if (condition || orderTypeModeIsAdvance)
            getStringRes(strings.delivery)
        else
            getStringRes(strings.delivery_in_minutes, deliveryTime.toString())
    }

    fun getTakeawayString(
        takeawayTime: Int,
        isSuperMarket: Boolean,
        deliveryTime: KmmMyBoxDeliverTimeType
    ): String {
        // Same rule as getDeliveryString, but here deliveryTime is the time type and takeawayTime
        // supplies the minutes.
        val condition = takeawayTime == 0 || isSuperMarket
        val orderTypeModeIsAdvance = deliveryTime !is KmmMyBoxDeliverTimeType.Asap
        return if (condition || orderTypeModeIsAdvance)
            getStringRes(strings.take_away)
        else
            getStringRes(strings.take_away_in_minutes, takeawayTime.toString())
    }
}
