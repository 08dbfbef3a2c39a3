/*
 * Decodes a payment-start reply carrying a nullable merchantRef and success flag.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiInitiatePaymentResponse (
    val merchantRef: String?,
    val success: Boolean?,
): ApiResponse
