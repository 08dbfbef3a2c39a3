/*
 * Holds one keyed campaign asset; key and value stay null when absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoCampaignAssetResponse(
    val key: String? = null,
    val value: ApiAssetResponse? = null,
)
