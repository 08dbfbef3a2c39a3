package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * The link to the delivery-fee receipt of a delivery-service order; empty when the API sent none.
 */
@Serializable
data class ApiDaasReceiptResponse(
    val link: String = ""
) : ApiResponse
