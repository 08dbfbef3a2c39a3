/*
 * Serializable keyed image entry of a promo campaign, with both fields optional.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoCampaignImageResponse(
    val `key`: String? = null,
    val image: ApiImageResponse? = null,
)
