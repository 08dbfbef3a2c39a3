/*
 * Pairs a campaign key with a color string from JSON; missing fields decode as null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoCampaignColorResponse(
    @SerialName("key")
    val key: String? = null,
    @SerialName("color")
    val color: String? = null
)
