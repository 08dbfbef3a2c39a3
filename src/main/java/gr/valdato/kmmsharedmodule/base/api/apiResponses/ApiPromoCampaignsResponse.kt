/*
 * Decodes a list of promo campaigns and turns it into an EntitiesModel of PromoCampaignModel,
 * converting each item with PromoCampaignsMapper.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.mappers.PromoCampaignsMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoCampaignsResponse(
    val promoCampaigns: ArrayList<ApiPromoCampaignResponse>? = null,
): ApiResponse(){
    /**
     * A missing or null list gives an empty EntitiesModel rather than null, and mapped results are
     * wrapped in a new ArrayList.
     */
    override fun toEntity(): EntitiesModel<PromoCampaignModel>{
        // Campaigns the mapper cannot convert are skipped
        return EntitiesModel(promoCampaigns?.mapNotNull { PromoCampaignsMapper.mapToDomain(it) }?.let { ArrayList(it) } ?: arrayListOf())
    }
}
