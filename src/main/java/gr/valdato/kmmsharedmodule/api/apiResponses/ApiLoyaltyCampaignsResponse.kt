/*
 * Holds the deserialized campaign list and converts it to the domain model by handing this whole
 * wrapper to CampaignMapper.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.mappers.CampaignMapper
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignsModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiLoyaltyCampaignsResponse(
	val campaigns: ArrayList<ApiLoyaltyCampaignResponse>? = null
): ApiResponse {
	override fun toEntity(): LoyaltyCampaignsModel {
		return CampaignMapper.mapToDomain(this)
	}
}
