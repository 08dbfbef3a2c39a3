/*
 * Shop availability reply for kotlinx.serialization; any field missing from the payload stays
 * null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiShopAvailabilityResponse(
    val estimatedDelay: Int? = null,
    val firstAvailableTimeslot: TimeSlot? = null,
    val message: String? = null
): ApiResponse() {
    /**
     * Slot bounds have no defaults, so decoding fails if either is missing.
     */
    @Serializable
    data class TimeSlot(
        val timeSlotStart: Long,
        val timeSlotEnd: Long
    )
}
