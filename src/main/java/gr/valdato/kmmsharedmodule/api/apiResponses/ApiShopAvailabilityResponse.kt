/*
 * Holds a shop's availability reply; all three fields default to null, so keys missing from the
 * payload still decode.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiShopAvailabilityResponse(val estimatedDelay: Int? = null, val firstAvailableTimeslot: TimeSlot? = null, val message: String? = null): ApiResponse {
    @Serializable
    data class TimeSlot(val timeSlotStart: Long, val timeSlotEnd: Long)
}
