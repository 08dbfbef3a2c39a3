/*
 * Serializable card details; fields accept null, but without defaults each key is required by
 * default.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiCardDetailsResponse(
    val brand: String?,
    val bank: String?,
    val productType: String?,
    val boxId: String?,
    val loyalty: ApiPointsRedemptionResponse?
)
