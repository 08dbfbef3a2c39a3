/*
 * Serializable record of one loyalty campaign; every field defaults to null, so keys absent from
 * the payload still decode.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoyaltyCampaignResponse(
	val campaignId: Int? = null,
	val event: String? = null,
	val enabled: Boolean? = null,
	val marketPlacePointsAmount: Int? = null
)
