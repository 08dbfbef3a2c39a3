/*
 * Reports shop availability as an optional delay, an optional first free time slot and an optional
 * message.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiShopAvailability : ApiBaseResponse() {
    var payload: PayloadModel? = null

    data class PayloadModel (
        val estimatedDelay: Int? = null,
        val firstAvailableTimeslot: TimeSlot? = null,
        val message: String? = null
    )

    /**
     * Both bounds are non-null Longs, so a slot built in Kotlin always has a start and an end.
     */
    data class TimeSlot (
         val timeSlotStart: Long,
         val timeSlotEnd: Long
    )
}
