/*
 * Checks how delivery time slots are prepared for the picker. Slots are grouped by day,
 * unavailable ones are removed, and the slot closest to a requested one is preselected. Each slot
 * is a half-hour span in milliseconds built from a local date-time through toTimestamp, and the
 * requested slot is passed as another such slot.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime

import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.utils.toTimestamp
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class KmmDeliveryTimeUtilsTest {

    // Half-hour slots in March 2030 (Athens time).
    private fun slot(day: Int, hour: Int, minute: Int, available: Boolean = true): KmmTimeSlot {
        val start = LocalDateTime(2030, 3, day, hour, minute).toTimestamp()
        // 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
        return KmmTimeSlot(timeSlotStart = start, timeSlotEnd = start + 30 * 60 * 1000, isAvailable = available)
    }

    @Test
    fun slotsAreGroupedByDayAndTheClosestAvailableSlotIsPreselected() {
        val slots = listOf(
            slot(11, 10, 0), slot(11, 10, 30, available = false), slot(11, 11, 0),
            slot(12, 10, 0), slot(12, 12, 0)
        )

        // 11:50 on the second day: the 12:00 slot is 10 minutes away, the 10:00 one 110.
        val data = KmmDeliveryTimeUtils.prepareData(slots, slot(12, 11, 50))

        // Day 11 keeps 10:00 and 11:00, and day 12 keeps 10:00 and 12:00.
        assertEquals(listOf(2, 2), data.dayTimeslots.map { it.size })
        // the unavailable 10:30 slot is left out
        assertEquals(4, data.displayedHourValues.size)
        assertEquals(1, data.selectedDayIndex)
        // The index runs over the hours of all days: two on the first day, then the second slot.
        assertEquals(3, data.selectedTimeslotIndex)
    }

    @Test
    fun aSelectedSlotWithNoAvailableSlotsGivesNoDaysInsteadOfThrowing() {
        val slots = listOf(slot(11, 10, 0, available = false), slot(11, 10, 30, available = false))

        // Every slot is unavailable, so there is no day to look for the closest slot in.
        val data = KmmDeliveryTimeUtils.prepareData(slots, slot(11, 10, 0))

        // Both slots are unavailable, so no day survives the grouping and the index falls back to
        // 0.
        assertEquals(0, data.dayTimeslots.size)
        assertEquals(0, data.selectedTimeslotIndex)
    }
}
