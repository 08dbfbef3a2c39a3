/*
 * Copies each field of an API time slot straight into a KmmTimeSlot with no defaults or
 * conversion, so values pass through unchanged.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTimeSlot
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot

object TimeSlotMapper {

    fun mapToDomainTimeSlot(apiTimeSlot: ApiTimeSlot): KmmTimeSlot {
        return KmmTimeSlot(
            timeSlotStart = apiTimeSlot.timeSlotStart,
            timeSlotEnd = apiTimeSlot.timeSlotEnd,
            countOrders = apiTimeSlot.countOrders,
            originalAA = apiTimeSlot.originalAA,
            isAvailable = apiTimeSlot.isAvailable
        )
    }
}
