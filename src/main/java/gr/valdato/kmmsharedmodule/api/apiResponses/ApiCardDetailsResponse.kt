/*
 * Carries card details decoded by kotlinx.serialization, every field nullable, with loyalty nested
 * as ApiPointsRedemptionResponse.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiCardDetailsResponse(
    val brand: String?,
    val bank: String?,
    val productType: String?,
    val boxId: String?,
    val loyalty: ApiPointsRedemptionResponse?
)
