/*
 * Serializable skin reward with optional segment and image, both defaulting to null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiRewardSkinResponse(
    val segment: String? = null,
    val image: ApiImageResponse? = null
)
