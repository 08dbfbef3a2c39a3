package gr.valdato.kmmsharedmodule.base.logic.shop

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.base.utils.toTimestampInMillis

/**
 * Decides whether a selected time slot can be kept, replaced by another slot, or cannot be
 * scheduled at all.
 */
class KmmShopTimeSlotHandler(
    private var selectedSlot: KmmTimeSlot,
    private var shopTimeSlots: ArrayList<KmmTimeSlot>,
    private var hasTimeSlots: Boolean,
) {
    sealed class Result {
        object SlotIsAvailable : Result()
        data class SelectedSlotNotAvailable(val nextSlot: KmmTimeSlot) : Result()
        object ScheduleOrdersNotSupported : Result()
        data class PartialSlotCoverage(val slot: KmmTimeSlot) : Result()
        object NoAvailableSlots : Result()
    }

    /**
     * Looks for a single shop time slot that fully contains the selected time slot.
     *
     * @return [Result.PartialSlotCoverage] if that slot is available, otherwise the result of
     * looking for the next available slot.
     */
    private fun checkForPartialCoverage(): Result {
        // A shop time slot that starts no later and ends no earlier than the selected slot.
        val partialTimeSlot =
            shopTimeSlots.find { timeSlot ->
                timeSlot.timeSlotStart <= selectedSlot.timeSlotStart &&
                        timeSlot.timeSlotEnd >= selectedSlot.timeSlotEnd
            }

        return partialTimeSlot?.run {
            if (isAvailable) {
                Result.PartialSlotCoverage(this)
            } else {
                findNextAvailableSlotAndInformUser()
            }
        } ?: findNextAvailableSlotAndInformUser()
    }

    /**
     * The suggested slot is the first one in list order that is available and starts after now, so
     * the list order decides which slot is offered.
     */
    private fun findNextAvailableSlotAndInformUser(): Result {
        getFirstAvailableTimeSlot(shopTimeSlots)?.run {
            return Result.SelectedSlotNotAvailable(this)
        } ?: run {
            return Result.NoAvailableSlots
        }
    }

    private fun getFirstAvailableTimeSlot(shopTimeSlots: ArrayList<KmmTimeSlot>): KmmTimeSlot? {
        val currentTimeStamp = currentTimeStamp()
        return shopTimeSlots.find {
            it.isAvailable && it.timeSlotStart.toTimestampInMillis() > currentTimeStamp
        }
    }

    /**
     * Returns a non-null result in both branches, so an exact match never falls through to the
     * partial coverage check.
     */
    private fun handleSlotFound(slot: KmmTimeSlot): Result? {
        return if (slot.isAvailable) {
            Result.SlotIsAvailable
        } else {
            // The selected slot is not available, so suggest the first upcoming available slot.
            findNextAvailableSlotAndInformUser()
        }
    }

    /**
     * Order matters: shops without time slots first, then an exact start and end match, then a
     * containing slot, then the next available slot.
     */
    fun checkSlotsAvailability(): Result {
        if (!hasTimeSlots) {
            return Result.ScheduleOrdersNotSupported
        }

        // Try to find the exact slot.
        val exactSlotResult =
            shopTimeSlots.find {
                it.timeSlotStart == selectedSlot.timeSlotStart && it.timeSlotEnd == selectedSlot.timeSlotEnd
            }?.run {
                handleSlotFound(this)
            }

        // The partial coverage check runs only when no slot matches the selected start and end
        // exactly.
        return exactSlotResult ?: checkForPartialCoverage()
    }
}
