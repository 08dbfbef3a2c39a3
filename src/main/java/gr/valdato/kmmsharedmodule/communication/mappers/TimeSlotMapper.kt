package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTimeSlot
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot

internal object TimeSlotMapper {
    /**
     * originalAA is carried over as originLadingNumber; all other fields are copied under their
     * own names without defaults.
     */
    fun mapToDomainTimeSlot(apiTimeSlot: ApiTimeSlot) =
        KmmTimeSlot(
            timeStartSlot = apiTimeSlot.timeSlotStart,
            timeEndSlot = apiTimeSlot.timeSlotEnd,
            countOrders = apiTimeSlot.countOrders,
            originLadingNumber = apiTimeSlot.originalAA,
            isAvailable = apiTimeSlot.isAvailable,
        )
}
