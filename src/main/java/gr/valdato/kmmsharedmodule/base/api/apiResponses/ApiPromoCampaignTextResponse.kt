/*
 * Serializable keyed text entry of a promo campaign, with both fields optional.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoCampaignTextResponse(
    val `key`: String? = null,
    val text: String? = null,
)
