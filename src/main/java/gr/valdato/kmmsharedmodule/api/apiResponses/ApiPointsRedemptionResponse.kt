/*
 * Decodes a points-redemption reply into two nullable Boolean flags.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiPointsRedemptionResponse(
    val needsVerification: Boolean?,
    val canRedeem: Boolean?
)
