/*
 * Implements a suspend function type that extracts the promo campaigns entity wrapper from a base
 * response.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoCampaignsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

internal class GeneralRepositoryGetPromoCampaignsClosure4 :
    suspend (KmmBaseResponse<ApiPromoCampaignsResponse, ApiEmptyData, EntitiesModel<PromoCampaignModel>>) -> EntitiesModel<PromoCampaignModel> {

    /**
     * Unlike the navigation items function, this one returns the EntitiesModel wrapper whole
     * instead of unwrapping it to its items list, so callers still reach the list through items.
     */
    override suspend fun invoke(response: KmmBaseResponse<ApiPromoCampaignsResponse, ApiEmptyData, EntitiesModel<PromoCampaignModel>>): EntitiesModel<PromoCampaignModel> {
        return response.entity
    }
}
