/*
 * Serializable payment-initiation response extending ApiResponse, with nullable merchantRef and
 * success values.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiInitiatePaymentResponse(
    val merchantRef: String?,
    val success: Boolean?
) : ApiResponse()
