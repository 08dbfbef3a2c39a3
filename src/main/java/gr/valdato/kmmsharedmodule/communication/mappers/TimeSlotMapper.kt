/*
 * Copies an API time slot into the KmmTimeSlot domain type.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTimeSlot
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot

/**
 * Holds no state; the mapping depends only on its argument.
 */
internal object TimeSlotMapper {
    /**
     * Every field is copied under its own name without defaults.
     */
    fun mapToDomainTimeSlot(apiTimeSlot: ApiTimeSlot) =
        KmmTimeSlot(
            timeSlotStart = apiTimeSlot.timeSlotStart,
            timeSlotEnd = apiTimeSlot.timeSlotEnd,
            countOrders = apiTimeSlot.countOrders,
            originalAA = apiTimeSlot.originalAA,
            isAvailable = apiTimeSlot.isAvailable,
        )
}
