/*
 * Serializable reward skin with segment and image, each null when absent.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiRewardSkinResponse(
    val segment: String? = null,
    val image: ApiImageResponse? = null
)
