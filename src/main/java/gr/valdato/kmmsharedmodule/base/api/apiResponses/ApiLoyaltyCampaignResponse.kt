/*
 * Holds one decoded loyalty campaign; each field defaults to null, so absent JSON keys still
 * decode.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoyaltyCampaignResponse(
    val campaignId: Int? = null,
    val event: String? = null,
    val enabled: Boolean? = null,
    val marketPlacePointsAmount: Int? = null
)
