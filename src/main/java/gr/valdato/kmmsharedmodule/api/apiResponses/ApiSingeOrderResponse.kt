package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * The payload of the create / update order calls: the one order they return.
 */
@Serializable
data class ApiSingeOrderResponse(
    val order: ApiOrderResponse
) : ApiResponse
