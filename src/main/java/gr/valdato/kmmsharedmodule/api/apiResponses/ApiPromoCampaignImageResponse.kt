/*
 * Serializable pairing of a key with an optional image asset; both fields are nullable.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoCampaignImageResponse(
    val key: String? = null,
    val image: ApiAssetResponse? = null
)
