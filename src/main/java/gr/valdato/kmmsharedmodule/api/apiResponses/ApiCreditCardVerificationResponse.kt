package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * The result of a card verification: the id the backend gave the verified card.
 */
@Serializable
data class ApiCreditCardVerificationResponse(
    val boxId: String? = null
) : ApiResponse
