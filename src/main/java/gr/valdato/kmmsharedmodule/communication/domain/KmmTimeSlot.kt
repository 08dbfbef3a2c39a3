/*
 * A serializable slot with helpers that turn its start time into minutes of the day, a day label
 * and an hour range.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.getDateStringForDay
import gr.valdato.kmmsharedmodule.utils.getMinutesOfDays
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import kotlinx.serialization.Serializable

/**
 * A delivery or takeaway time slot of a shop: start and end (timestamps in milliseconds), how many orders it
 * already holds, its id at the shop (originalAA) and whether it can still be chosen.
 */
@Serializable
data class KmmTimeSlot(
    val timeSlotStart: Long = 0L,
    val timeSlotEnd: Long = 0L,
    val countOrders: Int = 0,
    val originalAA: String = "",
    val isAvailable: Boolean = true
) {
    /**
     * Minutes from midnight to the slot's start, e.g. 18:30 gives 1110.
     */
    fun getMinutesOfDay(): Int = timeSlotStart.toLocalDateTimeSafe().getMinutesOfDays()

    /**
     * The day label comes from the start timestamp only.
     */
    fun getDateStringForDay(): String = timeSlotStart.toLocalDateTimeSafe().getDateStringForDay()

    /**
     * The slot's hours as "HH:mm - HH:mm"; empty unless both ends are set.
     */
    val slotString: String
        get() = if (timeSlotStart != 0L && timeSlotEnd != 0L) {
            // Zero counts as unset. For example, a start of 0 with any end gives "" rather than a
            // formatted time.
            KmmLocalizationManager.formatDateHHmm(timeSlotStart) + " - " + KmmLocalizationManager.formatDateHHmm(timeSlotEnd)
        } else ""
}
