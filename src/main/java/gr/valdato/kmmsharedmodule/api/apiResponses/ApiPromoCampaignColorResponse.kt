/*
 * A key and color pair decoded from JSON; either field is null when absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoCampaignColorResponse (
    val key: String? = null,
    val color: String? = null
)
