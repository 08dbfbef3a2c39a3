/*
 * Carries one card via kotlinx.serialization, all fields nullable, nesting ApiCardDetailsResponse.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key datacacheReference maps to the token property.
 */
@Serializable
data class ApiCardResponse(
    val brand: String?,
    val pan: String?,
    val expired: Boolean?,
    val expirationDate: String?,
    @SerialName("datacacheReference") val token: String?,
    val cardDetailsAddedByBox: ApiCardDetailsResponse?
)
