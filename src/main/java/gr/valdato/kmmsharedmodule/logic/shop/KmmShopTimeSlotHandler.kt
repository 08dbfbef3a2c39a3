package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.utils.toTimestampInMillis

/**
 * Checks the user's selected slot against the shop's time slots:
 *
 * 1) Check if the shop supports scheduled orders
 * 2) Check if whathever user selected is available
 *  2.1) Check if slot start and slot end are the same
 *  2.2) Check if selected slot is withing Shop slots
 * 3) Otherwise suggest the next available slot, if any
 * */
class KmmShopTimeSlotHandler(
    private var selectedSlot: KmmTimeSlot,
    private var shopTimeSlots: List<KmmTimeSlot>,
    private var hasTimeSlots: Boolean
) {
    // Define possible results from the handler
    sealed class Result {
        data class PartialSlotCoverage(val slot: KmmTimeSlot) : Result()
        data class SelectedSlotNotAvailable(val nextSlot: KmmTimeSlot) : Result()
        object NoAvailableSlots : Result()
        object ScheduleOrdersNotSupported : Result()
        object SlotIsAvailable : Result()
    }

    private fun checkForPartialCoverage(): Result {
        // The first shop slot covering the selection is used. For example, 10:00–12:00 covers a
        // selection of 10:30–11:00.
        val partialSlot = shopTimeSlots.firstOrNull {
            it.timeSlotStart <= selectedSlot.timeSlotStart &&
                    it.timeSlotEnd >= selectedSlot.timeSlotEnd
        }
        return partialSlot?.let {
            if (it.isAvailable){
                Result.PartialSlotCoverage(it)
            } else {
                findNextAvailableSlotAndInformUser()
            }
        } ?: findNextAvailableSlotAndInformUser()
    }

    private fun findNextAvailableSlotAndInformUser(): Result {
        return getFirstAvailableTimeSlot(shopTimeSlots)?.let {
            Result.SelectedSlotNotAvailable(it)
        } ?: Result.NoAvailableSlots
    }

    /**
     * Returns the first slot in list order that is available and starts after the current time. It
     * returns null if there is none.
     */
    private fun getFirstAvailableTimeSlot(availableTimeSlots: List<KmmTimeSlot>): KmmTimeSlot? {
        val currentMillis = currentTimeStamp()
        //finds the first slot thad is available and has a start time that is in the future
        return availableTimeSlots.firstOrNull { timeSlot ->
            (timeSlot.isAvailable &&
                    (timeSlot.timeSlotStart.toTimestampInMillis() > currentMillis))
        }
    }

    /**
     * An exact match that is unavailable falls back to suggesting the next available slot.
     */
    private fun handleSlotFound(slot: KmmTimeSlot): Result {
        return if (slot.isAvailable) {
            Result.SlotIsAvailable
        } else {
            findNextAvailableSlotAndInformUser()
        }
    }

    // Logic gate function
    fun checkSlotsAvailability(): Result {
        return when {
            !hasTimeSlots -> Result.ScheduleOrdersNotSupported
            else -> shopTimeSlots.firstOrNull { it.timeSlotStart == selectedSlot.timeSlotStart &&
                    it.timeSlotEnd == selectedSlot.timeSlotEnd }?.let { handleSlotFound(it) } ?: checkForPartialCoverage()
        }
    }
}
