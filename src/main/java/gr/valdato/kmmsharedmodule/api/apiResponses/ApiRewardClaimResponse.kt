/*
 * Claim response: reward must be present to decode, while successMessage defaults to null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiRewardClaimResponse(
    private val reward : ApiClaimRewardResponse,
    private val successMessage : String? = null
): ApiResponse
