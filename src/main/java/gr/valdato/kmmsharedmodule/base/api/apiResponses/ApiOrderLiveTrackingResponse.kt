/*
 * Serializable order-tracking payload holding an optional friendlyId and driver location, each
 * defaulting to null when absent.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderLiveTrackingResponse(
    val friendlyId: String? = null,
    val driverLocation: ApiDriverLocationResponse? = null,
) : ApiResponse()
