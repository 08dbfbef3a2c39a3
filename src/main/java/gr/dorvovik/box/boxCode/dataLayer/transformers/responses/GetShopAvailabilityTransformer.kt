/*
 * Copies the estimated delay and message from the availability payload into a
 * GetShopAvailabilityResponse, and converts the first available timeslot's start and end through
 * timestampToMillis.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopAvailability
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopAvailabilityResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopAvailabilityTimeSlot
import gr.dorvovik.box.boxCode.helpers.timestampToMillis

object GetShopAvailabilityTransformer {
    fun transform(
        apiResponse: ApiShopAvailability): GetShopAvailabilityResponse {
        val response = GetShopAvailabilityResponse()

        response.estimatedDelay = apiResponse.payload?.estimatedDelay
        response.message = apiResponse.payload?.message

        // If the payload or its firstAvailableTimeslot is null, the response keeps its own default
        // timeslot. A null payload also leaves estimatedDelay and message null.
        apiResponse.payload?.firstAvailableTimeslot?.let {
            response.firstAvailableTimeslot = ShopAvailabilityTimeSlot(
                it.timeSlotStart.timestampToMillis(),
                it.timeSlotEnd.timestampToMillis()
            )
        }

        return response
    }

}
