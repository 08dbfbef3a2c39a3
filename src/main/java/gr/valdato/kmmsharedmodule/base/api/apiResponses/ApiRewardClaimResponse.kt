/*
 * Serializable response pairing a claimed reward with an optional success message.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiRewardClaimResponse(
    val reward: ApiClaimRewardResponse,
    val successMessage: String? = null
): ApiResponse()
