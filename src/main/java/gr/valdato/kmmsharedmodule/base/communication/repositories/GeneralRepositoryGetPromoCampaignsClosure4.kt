/*
 * Extracts the parsed entity from a promo campaigns response, as a suspend function object that
 * can be passed wherever a response-to-entity mapping is expected.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoCampaignsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel

internal class GeneralRepositoryGetPromoCampaignsClosure4 :
    suspend (KmmBaseResponse<ApiPromoCampaignsResponse, ApiEmptyData, EntitiesModel<PromoCampaignModel>>) -> EntitiesModel<PromoCampaignModel> {
    /**
     * Returns response.entity as is, so the caller receives the EntitiesModel while the payload
     * and data parts of the response are discarded.
     */
    override suspend operator fun invoke(
        response: KmmBaseResponse<ApiPromoCampaignsResponse, ApiEmptyData, EntitiesModel<PromoCampaignModel>>
    ): EntitiesModel<PromoCampaignModel> = response.entity
}
