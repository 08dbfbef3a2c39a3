/*
 * Serializable pairing of a key with optional text; both fields are nullable.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoCampaignTextResponse(
    val key: String? = null,
    val text: String? = null
)
