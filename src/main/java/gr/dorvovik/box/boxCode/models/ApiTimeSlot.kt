/*
 * Holds one scheduling slot as start and end epoch milliseconds, with an order count, availability
 * and originalAA, and turns it into display text. The range and slot strings pass the millis to
 * KmmLocalizationManager formatters and return an empty string when either bound is zero.
 * toKmmTimeSlot and toApiTimeSlot copy the same five fields in opposite directions, so a round
 * trip gives back equal values.
 */
package gr.dorvovik.box.boxCode.models

import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import java.io.Serializable
import org.joda.time.DateTime

class ApiTimeSlot : Serializable {

    var timeSlotStart: Long = 0
    var timeSlotEnd: Long = 0
    var countOrders = 0
    var originalAA = ""
    var isAvailable: Boolean = true

    val dayString: String?
        get() = DateUtils.getSchedulingDateString(timeSlotStart)

    /**
     * A Joda DateTime built from millis uses the default time zone, so hourOfDay and minutesOfday
     * depend on the device zone.
     */
    val hourOfDay: Int
        get() = DateTime(timeSlotStart).hourOfDay

    /**
     * The midpoint comes from integer division of the summed millis, so a start of 1000 and an end
     * of 2001 gives 1500.
     */
    val middle: DateTime
        get() = DateTime((timeSlotStart + timeSlotEnd) / 2)
    val minutesOfday: Int
        get() = DateTime(timeSlotStart).minuteOfDay

    fun getRangeText(isInCheckout: Boolean): String? {
        if (timeSlotStart != 0L && timeSlotEnd != 0L) {
            val dateStartTime = DateTime(timeSlotStart)
            val dateEndtime = DateTime(timeSlotEnd)
            // In checkout the prefix is the day name, a comma, the formatDateddMM text and a
            // trailing comma; elsewhere it is the getYearFromDate text alone.
            val dayOfWeek =
                if (isInCheckout) KmmLocalizationManager.getDayFromDate(dateStartTime.millis) +
                        ", " + KmmLocalizationManager.formatDateddMM(dateStartTime.millis) + "," else KmmLocalizationManager.getYearFromDate(
                    dateStartTime.millis
                )
            return dayOfWeek + " " + KmmLocalizationManager.formatDateHHmm(dateStartTime.millis) + " - " + KmmLocalizationManager.formatDateHHmm(
                dateEndtime.millis
            )
        }
        return ""
    }

    fun getSlotString(): String? {
        if (timeSlotStart != 0L && timeSlotEnd != 0L) {
            val dateStartTime = DateTime(timeSlotStart)
            val dateEndtime = DateTime(timeSlotEnd)
            return KmmLocalizationManager.formatDateHHmm(dateStartTime.millis) + " - " + KmmLocalizationManager.formatDateHHmm(
                dateEndtime.millis
            )
        }
        return ""
    }

    fun toKmmTimeSlot(): KmmTimeSlot {
        return KmmTimeSlot(
            timeSlotStart = timeSlotStart,
            timeSlotEnd = timeSlotEnd,
            countOrders = countOrders,
            originalAA = originalAA,
            isAvailable = isAvailable
        )
    }

    companion object {

        /**
         * Pins the Java serialization version id for this Serializable class.
         */
        private const val serialVersionUID = 1L
        fun toApiTimeSlot(
            kmmTimeSlot: KmmTimeSlot
        ): ApiTimeSlot {

            return ApiTimeSlot().apply {
                timeSlotStart = kmmTimeSlot.timeSlotStart
                timeSlotEnd = kmmTimeSlot.timeSlotEnd
                countOrders = kmmTimeSlot.countOrders
                originalAA = kmmTimeSlot.originalAA
                isAvailable = kmmTimeSlot.isAvailable
            }
        }
    }
}
