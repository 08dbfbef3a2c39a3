/*
 * Decides whether an order should still be shown on the main view, whether it can be rated, which
 * progress step and title to display, and which delivery fee applies. Each public check picks a
 * time window from the order's acceptance time, estimate, delivery ETA, shipped time or timeslot,
 * then tests whether the current clock falls inside it. DaaS deliveries and other orders follow
 * separate window rules, and a timeslot counts only when both of its ends are positive. Epoch
 * values are turned into LocalDateTime before any comparison.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmDeliveryFeeModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.shop.KmmDeliveryFeeHelper
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.utils.getDateDifferenceInMinutesFrom
import gr.valdato.kmmsharedmodule.utils.minus
import gr.valdato.kmmsharedmodule.utils.orNow
import gr.valdato.kmmsharedmodule.utils.orTrue
import gr.valdato.kmmsharedmodule.utils.plus
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.enums.KmmDaasOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import kotlinx.datetime.LocalDateTime

/**
 * Stateless singleton whose time checks read the clock on each call, so the same inputs can give
 * different answers at different times.
 */
@Suppress("unused")
object KmmOrderHelper {
    /**
     * @param startTime the start time of the timeslot
     * @param endTime the end time of the timeslot
     * @param minutesToAdd should return true when currentTime <= endTime + minutesToAdd
     */
    private fun getEligibilityForAsapOrder(
        startTime: LocalDateTime?,
        endTime: LocalDateTime?,
        minutesToAdd: Int
    ): Boolean {
        // A missing bound means no window can be built, so the order is treated as not eligible.
        if (startTime == null) return false
        if (endTime == null) return false

        val timeWithAdditionalLifeTime = endTime.plus(minutes = minutesToAdd)

        // The range is closed, so both the start time and the extended end time count as inside
        // the window.
        return currentLocalDateTime() in startTime..timeWithAdditionalLifeTime
    }

    private fun getEligibilityForDaas(
        acceptedAt: Long?,
        minutesEstimate: Int?,
        deliveryETA: Long?,
        timeslotStart: Long?,
        timeslotEnd: Long?,
        daasStateEnum: KmmDaasOrderStatusEnum?,
        daasShippedTime: Long?,
    ): Boolean {
        // For a shipped order the window ends 45 minutes after the shipped time, unless a timeslot
        // exists, in which case the scheduled window is used.
        return if (daasStateEnum == KmmDaasOrderStatusEnum.SHIPPED) {
            if ((timeslotStart ?: 0L) > 0L && (timeslotEnd ?: 0L) > 0L)
                getEligibilityForScheduled(timeslotStart, timeslotEnd)
            else
                getEligibilityForAsapOrder(
                    startTime = acceptedAt?.toLocalDateTimeSafe(),
                    endTime = daasShippedTime?.toLocalDateTimeSafe(),
                    minutesToAdd = 45
                )
        } else {
            // Scheduled but not yet shipped: with an ETA, the window runs from 30 minutes before
            // the slot start to 45 minutes after the ETA; without an ETA, the plain scheduled
            // window is used.
            if ((timeslotStart ?: 0L) > 0L && (timeslotEnd ?: 0L) > 0L) {
                deliveryETA?.let {
                    getEligibilityForAsapOrder(
                        startTime = timeslotStart?.toLocalDateTimeSafe()?.minus(minutes = 30),
                        endTime = it.toLocalDateTimeSafe(),
                        minutesToAdd = 45
                    )
                } ?: getEligibilityForScheduled(timeslotStart,timeslotEnd)
            }
            else {
                // ASAP order: with an ETA, the window runs from acceptance to ETA + 45 minutes;
                // otherwise it runs from acceptance to acceptance + estimate + 60, e.g. accepted
                // 12:00 with estimate 20 stays visible until 13:20. A null estimate counts as 0.
                deliveryETA?.let {
                    getEligibilityForAsapOrder(
                        startTime = acceptedAt?.toLocalDateTimeSafe(),
                        endTime = it.toLocalDateTimeSafe(),
                        minutesToAdd = 45
                    )
                } ?: getEligibilityForAsapOrder(
                    startTime = acceptedAt?.toLocalDateTimeSafe(),
                    endTime = acceptedAt?.toLocalDateTimeSafe()?.plus(minutes = minutesEstimate
                        ?: 0),
                    minutesToAdd = 60
                )
            }
        }
    }

    private fun getEligibilityForNonDaas(
        acceptedAt: Long?,
        minutesEstimate: Int?,
        timeslotStart: Long?,
        timeslotEnd: Long?
    ): Boolean {
        // A null slot bound is treated as 0, so it counts as unscheduled and falls through to the
        // estimate branch.
        return if ((timeslotStart ?: 0L) > 0L && (timeslotEnd ?: 0L) > 0L)
            getEligibilityForScheduled(timeslotStart, timeslotEnd)
        else if ( minutesEstimate != null && acceptedAt != null ) {
            // Both the estimate and the acceptance time are required, e.g. accepted 12:00 with
            // estimate 30 is eligible until 13:15.
            val start = acceptedAt.toLocalDateTimeSafe()
            val end = start.plus(minutes = minutesEstimate + 45)
            currentLocalDateTime() in start .. end
        } else false
    }

    private fun getEligibilityForScheduled(
        timeslotStart: Long?, timeslotEnd: Long?
    ): Boolean {
        return if (timeslotStart == null || timeslotEnd == null) false
        else {
            // A slot of 18:00–19:00 gives the window 17:30..19:45.
            val start = timeslotStart.toLocalDateTimeSafe().minus(minutes = 30)
            val end = timeslotEnd.toLocalDateTimeSafe().plus(minutes = 45)
            currentLocalDateTime() in start..end
        }
    }

    fun getCurrentProgress(
        status: KmmOrderStatusEnum,
        isDaasStarted: Boolean,
        daasStateEnum: KmmDaasOrderStatusEnum?,
        isScheduled: Boolean
    ): Int {
        // Branch order matters: a pending status gives 1 whatever the DaaS state, and a scheduled
        // order whose DaaS has not started stays at 2 even if the state says SHIPPING or SHIPPED.
        // Results range from 1 to 4, and unknown states give 4.
        return when {
            status.isPending() -> 1
            daasStateEnum == null -> 2
            isScheduled && !isDaasStarted -> 2
            daasStateEnum == KmmDaasOrderStatusEnum.UNASSIGNED -> 2
            daasStateEnum == KmmDaasOrderStatusEnum.ASSIGNED -> 2
            daasStateEnum == KmmDaasOrderStatusEnum.STARTED -> 2
            daasStateEnum == KmmDaasOrderStatusEnum.ARRIVING_AT_SHOP -> 2
            daasStateEnum == KmmDaasOrderStatusEnum.SHIPPING -> 3
            daasStateEnum == KmmDaasOrderStatusEnum.SHIPPED -> 4
            else -> 4
        }
    }

    /**
     * Get delivery fee according to delivery fee tiers for the order amount
     *
     * @param orderType of order
     * @return delivery fee
     */
    fun getDeliveryFee(
        orderType: KmmOrderTypeEnum,
        deliveryFees: List<KmmDeliveryFeeModel>,
        cartPrice: Int
    ) = if (orderType == KmmOrderTypeEnum.DELIVERY) {
        // Orders that are not DELIVERY always cost 0. The tiers are copied into a mutable list
        // before the tier lookup by cart price.
        KmmDeliveryFeeHelper().getDeliveryFeeTier(deliveryFees.toMutableList(), cartPrice).fee
    } else 0

    fun getMainViewTitle(
        isDaas: Boolean,
        isTakeAway: Boolean,
        deliveryStatus: KmmDaasOrderStatusEnum?,
        deliveryETA: Long?,
        timeslotStart: Long?,
        timeslotEnd: Long?
    ): String {
        // Orders that are not DaaS, and DaaS takeaway orders, always get the accepted title.
        return if (isDaas && !isTakeAway) {
            // A scheduled UNASSIGNED order is checked before the plain UNASSIGNED case, so it
            // shows the accepted title rather than "being prepared".
            if ((timeslotStart ?: 0L) > 0L && (timeslotEnd ?: 0L) > 0L && deliveryStatus == KmmDaasOrderStatusEnum.UNASSIGNED) {
                getStringRes(MR.strings.box_order_accepted_title)
            } else if (deliveryStatus == KmmDaasOrderStatusEnum.UNASSIGNED) {
                getStringRes(MR.strings.box_order_is_being_prepared)
            } else if (deliveryStatus == KmmDaasOrderStatusEnum.ASSIGNED) {
                getStringRes(MR.strings.box_order_is_being_prepared)
            }
            else if (deliveryStatus == KmmDaasOrderStatusEnum.STARTED){
                getStringRes(MR.strings.box_daas_order_driver_to_shop_main_view)
            }
            else if (deliveryStatus == KmmDaasOrderStatusEnum.ARRIVING_AT_SHOP){
                getStringRes(MR.strings.box_daas_order_driver_waits_the_order_main_view)
            }
            else if (deliveryStatus == KmmDaasOrderStatusEnum.SHIPPING) {
                // The minute difference between the ETA and the current time is compared with 3;
                // at or below it, the near-delivery text is shown.
                if (deliveryETA?.toLocalDateTimeSafe()
                        .orNow().getDateDifferenceInMinutesFrom(currentLocalDateTime()) <= 3
                ) {
                    getStringRes(MR.strings.box_daas_order_near_to_delivery)
                }
                else
                    getStringRes(MR.strings.box_daas_order_delivery)
            } else if (deliveryStatus == KmmDaasOrderStatusEnum.SHIPPED) {
                // Any other or null DaaS status falls to the empty title below.
                getStringRes(MR.strings.box_order_thank_you_main)
            } else {
                ""
            }
        } else {
            getStringRes(MR.strings.box_order_accepted_title)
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
        // If the accepted-or-completed check fails, no window is evaluated at all.
        return if (!isAcceptedOrCompleted.orTrue()) false
        else if (isDaas && shippingType != KmmOrderTypeEnum.TAKEAWAY)
            // A null shippingType is not TAKEAWAY, so a DaaS order with unknown type goes through
            // the DaaS rules.
            getEligibilityForDaas(
                acceptedAt, minutesEstimate, deliveryETA, timeslotStart, timeslotEnd, daasStateEnum,
                daasShippedTime
            )
        else
            getEligibilityForNonDaas(acceptedAt, minutesEstimate, timeslotStart, timeslotEnd)
    }

    fun isEligibleForRate(
        isDaas: Boolean,
        acceptedAt: Long?,
        minutesEstimate: Int?,
        shippingType: KmmOrderTypeEnum,
        shippedTime: Long?,
        timeslotStart: Long?,
        timeslotEnd: Long?
    ): Boolean {
        // Only DaaS DELIVERY orders use the shipped time; here a DaaS TAKEAWAY takes the estimate
        // path below, whereas main-view eligibility excludes only TAKEAWAY.
        return if (isDaas && shippingType == KmmOrderTypeEnum.DELIVERY) {
            // A missing shipped time makes the order not rateable yet.
            shippedTime?.let {
                currentLocalDateTime() >= it.toLocalDateTimeSafe()
            } ?: false
        } else {
            // Without an estimate no other order can be rated.
            minutesEstimate?.let { time ->
                if ((timeslotStart ?: 0L) > 0L && (timeslotEnd ?: 0L) > 0L) {
                    // For a scheduled order rating opens at slot end + estimate, e.g. slot end
                    // 19:00 with estimate 20 opens at 19:20.
                    timeslotEnd?.let { slotEnd ->
                        currentLocalDateTime() >= slotEnd.toLocalDateTimeSafe().plus(minutes = time)
                    } ?: false
                } else {
                    // For an unscheduled order rating opens at acceptance + estimate.
                    acceptedAt?.let { acceptedTime ->
                        currentLocalDateTime() >= acceptedTime.toLocalDateTimeSafe().plus(minutes = time)
                    } ?: false
                }
            } ?: false
        }
    }

    /**
     * An existing positive rating is always shown; otherwise the order's stored isEligibleForRate
     * flag decides.
     */
    fun OrderModel.shouldShowRatingInHistory(): Boolean {
        return when {
            (this.rating ?: 0) > 0 -> true
            else -> this.isEligibleForRate
        }
    }
}
