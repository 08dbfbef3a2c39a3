/*
 * Wraps a decoded campaign list and turns it into a LoyaltyCampaignsModel by passing the whole
 * response to CampaignMapper.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.mappers.CampaignMapper
import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyCampaignsModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiLoyaltyCampaignsResponse(
    val campaigns: ArrayList<ApiLoyaltyCampaignResponse>? = null,
) : ApiResponse() {
    override fun toEntity(): LoyaltyCampaignsModel {
        return CampaignMapper.mapToDomain(this)
    }
}
