/*
 * Deserializes a promo campaign list and turns it into an entity wrapper by passing each entry
 * through PromoCampaignsMapper.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.mappers.PromoCampaignsMapper
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoCampaignsResponse(
    private val promoCampaigns: List<ApiPromoCampaignResponse>? = null
) : ApiResponse {

    override fun toEntity(): EntitiesModel<PromoCampaignModel> {
        // A missing list gives an empty ArrayList, so the wrapper never gets null. Entries the
        // mapper returns null for are dropped, so three inputs with one unmappable give two
        // models.
        return EntitiesModel(
            ArrayList(
                promoCampaigns?.mapNotNull { promoCampaignResponse ->
                    PromoCampaignsMapper.mapToDomain(promoCampaignResponse)
                }
                    ?: ArrayList()
            )
        )
    }

}
