/*
 * Holds the time rules for showing an order on the main view and for allowing a rating. It also
 * works out the progress step, the title text, the minutes left and the delivery fee.
 * isEligibleForMainView sends DaaS delivery orders and all other orders down separate paths. Both
 * paths end in one of two windows: a scheduled-slot window (slot start minus 30 to slot end plus
 * 45 minutes), or a window from a start time to an end time plus extra minutes. Each check
 * compares against currentLocalDateTime at call time, so the same order can change result between
 * calls. A timeslot counts as present only when both its start and end are above 0.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDeliveryFeeModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmDeliveryFeeHelper
import gr.valdato.kmmsharedmodule.base.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.base.utils.getDateDifferenceInMinutesFrom
import gr.valdato.kmmsharedmodule.base.utils.minus
import gr.valdato.kmmsharedmodule.base.utils.orNow
import gr.valdato.kmmsharedmodule.base.utils.orTrue
import gr.valdato.kmmsharedmodule.base.utils.plus
import gr.valdato.kmmsharedmodule.base.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmDaasOrderStatusEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum

import kotlinx.datetime.LocalDateTime

object KmmOrderHelper {
    /**
     * Returned by getDeliveryFee for every order type other than DELIVERY.
     */
    private const val takeawayDeliveryFee = 0

    /**
     * The window includes both ends, and a null start or end gives false. For example, start
     * 12:00, end 12:30 and minutesToAdd 45 give eligibility from 12:00 through 13:15.
     */
    private fun getEligibilityForAsapOrder(startTime: LocalDateTime?, endTime: LocalDateTime?, minutesToAdd: Int = 0): Boolean {
        if(startTime == null) return false
        if(endTime == null) return false

        val endTimeWithExtraTime = endTime.plus(minutes = minutesToAdd)

        val now = currentLocalDateTime()
        return (now.compareTo(startTime) >= 0 && now.compareTo(endTimeWithExtraTime) <= 0)
    }

    private fun getEligibilityForDaas(
        acceptedAt: Long?,
        minutesEstimate: Int?,
        deliveryETA: Long?,
        timeslotStart: Long?,
        timeslotEnd: Long?,
        daasStateEnum: KmmDaasOrderStatusEnum?,
        daasShippedTime: Long?
    ): Boolean {
        // A shipped DaaS order with a slot uses the scheduled window. Without a slot, it runs from
        // acceptance to shipped time plus 45 minutes. A null acceptedAt or shipped time gives
        // false.
        if (daasStateEnum == KmmDaasOrderStatusEnum.SHIPPED) {

            return if ((timeslotStart ?: 0L) > 0  && (timeslotEnd ?: 0L) > 0) {
                getEligibilityForScheduled(timeslotStart, timeslotEnd)
            } else {
                val startDateTime = if(acceptedAt == null) null else acceptedAt.toLocalDateTimeSafe()
                val endDateTime = daasShippedTime?.toLocalDateTimeSafe()
                getEligibilityForAsapOrder(startDateTime, endDateTime, 45)
            }

        }


        // Before shipping, a slot with an ETA runs from slot start minus 30 to ETA plus 45
        // minutes. A slot without an ETA falls back to the scheduled window.
        return if ((timeslotStart ?: 0L) > 0  &&  (timeslotEnd ?: 0L) > 0) {
            val startSlotTime = if(deliveryETA != null) {
                timeslotStart?.toLocalDateTimeSafe()?.minus(minutes = 30)
            } else null
            val endSlotTime = deliveryETA?.toLocalDateTimeSafe() ?: timeslotEnd?.toLocalDateTimeSafe()

            if(deliveryETA != null) getEligibilityForAsapOrder(startSlotTime, endSlotTime, 45)
            else getEligibilityForScheduled(timeslotStart, timeslotEnd)

        }
        else {
            // With no slot, an ETA gives acceptance to ETA plus 45 minutes. Otherwise it is
            // acceptance plus minutesEstimate plus 60. For example, accepted 12:00 with estimate
            // 30 stays eligible until 13:30. A null estimate counts as 0, so the window ends at
            // 13:00.
            if(deliveryETA != null) {
                val startTime = acceptedAt?.toLocalDateTimeSafe()
                val endTime = deliveryETA.toLocalDateTimeSafe()

                getEligibilityForAsapOrder(startTime, endTime, 45)
            }
            else {
                val startDateTime = acceptedAt?.toLocalDateTimeSafe()
                val endDateTime = acceptedAt?.toLocalDateTimeSafe()?.plus(minutes = minutesEstimate ?: 0)

                getEligibilityForAsapOrder(startDateTime, endDateTime, 60)
            }
        }
    }

    private fun getEligibilityForNonDaas(
        acceptedAt: Long?,
        minutesEstimate: Int?,
        timeslotStart: Long?,
        timeslotEnd: Long?
    ): Boolean {

        // A slot takes priority over the estimate; without one, both the estimate and the
        // acceptance time are required.
        if ((timeslotStart ?: 0L) > 0 && (timeslotEnd ?: 0L) > 0) {
            return getEligibilityForScheduled(timeslotStart, timeslotEnd)
        }

        if(minutesEstimate == null) {
            return false
        }

        if(acceptedAt == null) {
            return false
        }

        val startDateTime = acceptedAt.toLocalDateTimeSafe()

        // For example, accepted 18:00 with estimate 40 stays eligible until 19:25.
        val endTime = startDateTime.plus(minutes = minutesEstimate + 45)
        val now = currentLocalDateTime()
        return (now.compareTo(startDateTime) >= 0 && now.compareTo(endTime) <= 0)
    }

    private fun getEligibilityForScheduled(timeslotStart: Long?, timeslotEnd: Long?): Boolean {
        if(timeslotStart == null) return false
        if(timeslotEnd == null) return false

        // For example, a 20:00–20:30 slot is eligible from 19:30 through 21:15.
        val startDateTime = timeslotStart.toLocalDateTimeSafe().minus(minutes = 30)

        val endTime = timeslotEnd.toLocalDateTimeSafe().plus(minutes = 45)
        val now = currentLocalDateTime()
        return (now.compareTo(startDateTime) >= 0 && now.compareTo(endTime) <= 0)
    }


    fun getCurrentProgress(
        status: KmmOrderStatusEnum,
        isDaasStarted: Boolean,
        daasStateEnum: KmmDaasOrderStatusEnum?,
        isScheduled: Boolean
    ): Int {
        // Steps run from 1 to 4. A pending order is 1. A missing DaaS state, or a scheduled order
        // whose delivery hasn't started, is 2.
        if(status.isPending) { return 1 }

        if(daasStateEnum == null) { return 2 }

        if(isScheduled && !isDaasStarted) {
            return 2
        }

        // States before the driver leaves the shop map to 2 and SHIPPING to 3. Any other state,
        // such as SHIPPED, maps to 4.
        return when(daasStateEnum) {
            KmmDaasOrderStatusEnum.UNASSIGNED,
            KmmDaasOrderStatusEnum.ASSIGNED,
            KmmDaasOrderStatusEnum.STARTED,
            KmmDaasOrderStatusEnum.ARRIVING_AT_SHOP -> 2

            KmmDaasOrderStatusEnum.SHIPPING -> 3

            else -> {
                4
            }
        }
    }

    fun getMainViewTitle(
        isDaas: Boolean,
        isTakeAway: Boolean,
        deliveryStatus: KmmDaasOrderStatusEnum?,
        deliveryETA: Long?,
        timeslotStart: Long?,
        timeslotEnd: Long?
    ): String {
        // Only DaaS delivery orders get a state-based title; takeaway and non-DaaS orders always
        // get the accepted title.
        return if (isDaas && !isTakeAway) {
            // Branch order matters: an UNASSIGNED order with a slot matches the first case before
            // the plain UNASSIGNED case. A null or unlisted state yields an empty string.
            when {

                (timeslotStart ?: 0L) > 0 && (timeslotEnd ?: 0L) > 0
                        && deliveryStatus == KmmDaasOrderStatusEnum.UNASSIGNED -> {
                    getStringRes(MR.strings.box_order_accepted_title)
                }

                deliveryStatus == KmmDaasOrderStatusEnum.UNASSIGNED -> {
                    getStringRes(MR.strings.box_order_is_being_prepared)
                }

                deliveryStatus == KmmDaasOrderStatusEnum.ASSIGNED -> {
                    getStringRes(MR.strings.box_order_is_being_prepared)
                }

                deliveryStatus == KmmDaasOrderStatusEnum.STARTED -> {
                    getStringRes(MR.strings.box_daas_order_driver_to_shop_main_view)
                }

                deliveryStatus == KmmDaasOrderStatusEnum.ARRIVING_AT_SHOP -> {
                    getStringRes(MR.strings.box_daas_order_driver_waits_the_order_main_view)
                }

                deliveryStatus == KmmDaasOrderStatusEnum.SHIPPING -> {
                    val dateTime = deliveryETA?.toLocalDateTimeSafe().orNow()
                    val currentTime = currentLocalDateTime()
                    val minutes = dateTime.getDateDifferenceInMinutesFrom(currentTime)
                    // A difference of 3 minutes or less selects the near-delivery text.
                    if(minutes <= 3) {
                        getStringRes(MR.strings.box_daas_order_near_to_delivery)
                    }
                    else getStringRes(MR.strings.box_daas_order_delivery)
                }

                deliveryStatus == KmmDaasOrderStatusEnum.SHIPPED -> {
                    getStringRes(MR.strings.box_order_thank_you_main)
                }

                else -> ""
            }
        } else {
            getStringRes(MR.strings.box_order_accepted_title)
        }
    }

    fun OrderModel.getMinutesForEligibleOrder(): Long {
        // Scheduled orders count down to the slot end, with no extra minutes added.
        if(isScheduledOrder) {
            return timeslotEnd.toLocalDateTimeSafe().getDateDifferenceInMinutesFrom(currentLocalDateTime())
        }

        // DaaS delivery counts down to delivered time plus 45 minutes, and gives 0 when there is
        // no delivered time. Other orders count down to acceptance plus minutesEstimate, with null
        // treated as 0.
        return if(isDaas && !isTakeAway) {
            val deliveredTime = daasInformation?.deliveryStatus?.deliveredTime?.toLocalDateTimeSafe()
                ?.plus(minutes = 45)

            deliveredTime?.getDateDifferenceInMinutesFrom(currentLocalDateTime()) ?: 0L
        }
        else {
            val minutesEstimate = minutesEstimate ?: 0
            val acceptedTime = acceptDate.toLocalDateTimeSafe().plus(minutes = minutesEstimate)
            acceptedTime.getDateDifferenceInMinutesFrom(currentLocalDateTime())
        }
    }

    fun isEligibleForMainView(
        isAcceptedOrCompleted: Boolean?,
        isDaas: Boolean,
        acceptedAt: Long?,
        deliveryETA: Long?,
        minutesEstimate: Int?,
        shippingType: KmmOrderTypeEnum?,
        timeslotStart: Long?,
        timeslotEnd: Long?,
        daasStateEnum: KmmDaasOrderStatusEnum?,
        daasShippedTime: Long?
    ): Boolean {
        // Windows are checked only when this flag check passes. With isDaas set, any shipping type
        // other than TAKEAWAY, null included, goes down the DaaS path.
        if(isAcceptedOrCompleted.orTrue()) {
            return if (isDaas && shippingType != KmmOrderTypeEnum.TAKEAWAY) {
                getEligibilityForDaas(
                    acceptedAt,
                    minutesEstimate,
                    deliveryETA,
                    timeslotStart,
                    timeslotEnd,
                    daasStateEnum,
                    daasShippedTime
                )
            } else {
                getEligibilityForNonDaas(acceptedAt, minutesEstimate, timeslotStart, timeslotEnd)
            }
        }

        return false
    }

    /**
     * Rating opens at a point in time and has no end. DaaS DELIVERY orders need a shipped time.
     * DaaS takeaway and all other orders need minutesEstimate.
     */
    fun isEligibleForRate(
        isDaas: Boolean,
        acceptedAt: Long?,
        minutesEstimate: Int?,
        shippingType: KmmOrderTypeEnum,
        shippedTime: Long?,
        timeslotStart: Long?,
        timeslotEnd: Long?
    ): Boolean {
        if(isDaas && shippingType == KmmOrderTypeEnum.DELIVERY) {
            return if(shippedTime != null) {
                val startTime = shippedTime.toLocalDateTimeSafe()
                val now = currentLocalDateTime()
                (now.compareTo(startTime) >= 0)
            } else false
        }

        if(minutesEstimate != null) {
            val minutes = minutesEstimate

            // With a slot, rating opens at slot end plus the estimate. For example, a slot ending
            // 20:30 with estimate 20 opens at 20:50.
            if((timeslotStart ?: 0L) > 0  &&  (timeslotEnd ?: 0L) > 0) {
                return if(timeslotEnd != null) {
                    val orderCompletedDateTime = timeslotEnd.toLocalDateTimeSafe().plus(minutes = minutes)
                    val now = currentLocalDateTime()
                    (now.compareTo(orderCompletedDateTime) >= 0)
                } else false
            }

            // Without a slot, rating opens at acceptance plus the estimate. For example, accepted
            // 12:00 with estimate 30 opens at 12:30.
            if(acceptedAt != null) {
                val orderAcceptedDateTime = acceptedAt.toLocalDateTimeSafe().plus(minutes = minutes)
                val now = currentLocalDateTime()
                return (now.compareTo(orderAcceptedDateTime) >= 0)
            }
        }

        return false
    }

    fun OrderModel.shouldShowRatingInHistory(): Boolean {
        // An order with a rating above 0 always shows it; otherwise the result is the model's own
        // isEligibleForRate value.
        return if(((rating ?: 0) > 0)) {
            true
        } else isEligibleForRate
    }

    fun getDeliveryFee(
        orderType: KmmOrderTypeEnum,
        deliveryFees: List<KmmDeliveryFeeModel>,
        cartPrice: Int
    ): Int {
        // DELIVERY orders take the fee of the tier that KmmDeliveryFeeHelper picks for the cart
        // price.
        return if(orderType == KmmOrderTypeEnum.DELIVERY) { //if delivery order
            val deliveryFeeObj =
                KmmDeliveryFeeHelper().getDeliveryFeeTier(deliveryFees, cartPrice)
            deliveryFeeObj.fee
        } else {
            takeawayDeliveryFee
        }
    }
}
