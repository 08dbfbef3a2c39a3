/*
 * Serializable reply with two nullable flags: whether points redemption needs verification and
 * whether it is allowed.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiPointsRedemptionResponse(
    val needsVerification: Boolean?,
    val canRedeem: Boolean?
)
