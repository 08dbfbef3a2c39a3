/*
 * Turns a shop availability response into a ShopDelay result. A first available timeslot wins over
 * an estimated delay, and a zero or missing delay means no delay. The two-argument overload also
 * changes state. It trims the helper's delivery timeslots, stores the response as shopDelay, and
 * for delivery orders writes the first slot into OrderOptionsSingleton as a scheduled time. The
 * one-argument overload only classifies. Every branch except ShopWithOutDelay force-unwraps
 * message, so a null message throws there.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopAvailabilityResponse
import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

object ShopOrderDelayHelper {

    fun checkAvailability(shopAvailabilityResponse: GetShopAvailabilityResponse, shopOrderHelper: ShopOrderHelper): ShopDelay {

        // With neither a delay nor a timeslot, no slot is available.
        if (shopAvailabilityResponse.estimatedDelay == null && shopAvailabilityResponse.firstAvailableTimeslot == null) {
            return ShopDelay.TimeSlotNotFound(shopAvailabilityResponse.message!!)
        }

        if (shopAvailabilityResponse.firstAvailableTimeslot != null) {

            val timeSlots = shopOrderHelper.getTimeslots(KmmOrderTypeEnum.DELIVERY)

            // Keeps the slots that start at or after the first available start. For example,
            // starts 10, 20 and 30 with a first available start of 20 leave 20 and 30.
            val newTimeslots =
                timeSlots.toList().filter {
                    it.timeSlotStart >= shopAvailabilityResponse.firstAvailableTimeslot!!.timeSlotStart
                }

            shopOrderHelper.setDeliveryTimeSlots(ArrayList(newTimeslots))

            // The selected slot is a new ApiTimeSlot that takes only the response slot's start and
            // end.
            val firstTimeSlot: ApiTimeSlot? = ApiTimeSlot();
            firstTimeSlot?.timeSlotStart = shopAvailabilityResponse.firstAvailableTimeslot!!.timeSlotStart;
            firstTimeSlot?.timeSlotEnd = shopAvailabilityResponse.firstAvailableTimeslot!!.timeSlotEnd;

            shopOrderHelper.shopDelay = shopAvailabilityResponse

            // Only delivery orders get the slot written into the shared order options.
            if (shopOrderHelper.orderType == KmmOrderTypeEnum.DELIVERY) {
                OrderOptionsSingleton.sharedInstance.selectedTimeSlot = firstTimeSlot

                val scheduled = MyBoxDeliverTime.Scheduled;
                scheduled.timeSlot = firstTimeSlot

                OrderOptionsSingleton.sharedInstance.deliveryTime =
                    scheduled
            }

            return ShopDelay.DelayWithTimeSlot(
                message = shopAvailabilityResponse.message!!
            )
        }

        // A zero delay falls through to ShopWithOutDelay. For example, an estimatedDelay of 15
        // gives DelayWithoutTimeslot carrying 15.
        if ((shopAvailabilityResponse.estimatedDelay != null && shopAvailabilityResponse.estimatedDelay != 0)) {

            shopOrderHelper.shopDelay = shopAvailabilityResponse

            val delayTime = shopAvailabilityResponse.estimatedDelay!!

            return ShopDelay.DelayWithoutTimeslot(
                message = shopAvailabilityResponse.message!!,
                estimatedDelay = delayTime
            )
        }

        // Clearing shopDelay drops any delay stored on the helper by an earlier check.
        shopOrderHelper.shopDelay = null

        return ShopDelay.ShopWithOutDelay
    }


    /**
     * Same classification as the overload above, but it changes neither the helper nor the
     * singleton.
     */
    fun checkAvailability(shopAvailabilityResponse: GetShopAvailabilityResponse): ShopDelay {

        if (shopAvailabilityResponse.estimatedDelay == null && shopAvailabilityResponse.firstAvailableTimeslot == null) {
            return ShopDelay.TimeSlotNotFound(shopAvailabilityResponse.message!!)
        }

        if (shopAvailabilityResponse.firstAvailableTimeslot != null) {
            return ShopDelay.DelayWithTimeSlot(
                message = shopAvailabilityResponse.message!!
            )
        }

        if ((shopAvailabilityResponse.estimatedDelay != null && shopAvailabilityResponse.estimatedDelay != 0)) {
            val delayTime = shopAvailabilityResponse.estimatedDelay!!

            return ShopDelay.DelayWithoutTimeslot(
                message = shopAvailabilityResponse.message!!,
                estimatedDelay = delayTime
            )
        }

        return ShopDelay.ShopWithOutDelay
    }
}
