/*
 * Checks whether a selected delivery time slot can still be used against a shop's slot list, and
 * reports the outcome through the listener. checkSlotsAvailability is the entry point: without
 * time slot support it reports that scheduling is unsupported, otherwise it looks for an exact
 * match, then for a slot enclosing the selection, and falls back to the first future available
 * slot. Each check ends in exactly one listener call.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import org.joda.time.DateTime

class ShopTimeSlotHandler(private var selectedSlot: ApiTimeSlot,
                          private var shopTimeSlots: ArrayList<ApiTimeSlot>,
                          private var hasTimeSlots: Boolean,
                          private var callback: OnShopTimeSlotHandlerListener ) {

    interface OnShopTimeSlotHandlerListener {
        fun onSelectedSlotNotAvailable(nextSlot: ApiTimeSlot)
        fun onSlotAvailable()
        fun onScheduleOrdersNotSupported()
        fun onNoAvailableSlots()
        fun onPartialSlotCoverage(slot: ApiTimeSlot)

    }

    /**
     * A slot covers the selection when it starts no later and ends no earlier, e.g. 10:00–14:00
     * covers 11:00–12:00. Only the first covering slot in list order is checked, so if it is
     * unavailable the user is sent to the next available slot even when a later covering slot is
     * available.
     */
    private fun checkForPartialCoverage() {
        val partialCoverageSlot = shopTimeSlots.firstOrNull { timeSlot ->
            timeSlot.timeSlotStart <= selectedSlot.timeSlotStart && timeSlot.timeSlotEnd >= selectedSlot.timeSlotEnd
        }

        if (partialCoverageSlot == null) {
            findNextAvailableSlotAndInformUser()
        } else if (partialCoverageSlot.isAvailable) {
            callback.onPartialSlotCoverage(partialCoverageSlot)
        } else {
            findNextAvailableSlotAndInformUser()
        }
    }

    private fun findNextAvailableSlotAndInformUser() {
        getFirstAvailableTimeSlot(shopTimeSlots)?.let { nextSlot ->
            callback.onSelectedSlotNotAvailable(nextSlot)
        } ?: run {
            callback.onNoAvailableSlots()
        }
    }

    /**
     * Compares timeSlotStart with the current time in epoch milliseconds, so a slot that has
     * already started is skipped even when marked available; list order decides which slot wins.
     */
    private fun getFirstAvailableTimeSlot(shopTimeSlots: ArrayList<ApiTimeSlot>): ApiTimeSlot? {
        val nowUtc = DateTime.now().millis
        return shopTimeSlots.firstOrNull { shopTimeSlot ->
            shopTimeSlot.isAvailable && shopTimeSlot.timeSlotStart > nowUtc
        }
    }

    private fun handleSlotFound(slot: ApiTimeSlot) {
        if (slot.isAvailable) {
            callback.onSlotAvailable()
        } else {
            findNextAvailableSlotAndInformUser()
        }
    }

    fun checkSlotsAvailability() {
        if (hasTimeSlots) {
            // An exact match needs both start and end to be equal; a slot that only overlaps falls
            // through to the coverage check.
            val slot = shopTimeSlots.firstOrNull { timeSlot ->
                timeSlot.timeSlotStart == selectedSlot.timeSlotStart &&
                        timeSlot.timeSlotEnd == selectedSlot.timeSlotEnd
            }
            if (slot != null) {
                handleSlotFound(slot)
            } else {
                checkForPartialCoverage()
            }
        } else {
            callback.onScheduleOrdersNotSupported()
        }
    }


}
