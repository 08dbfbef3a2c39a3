/*
 * Stores loyalty campaigns: a suspend function object that holds the repository and passes the
 * model's campaign models to the repository's general local service.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiLoyaltyCampaignsResponse
import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyCampaignsModel

internal class GeneralRepositoryGetLoyaltyCampaignsClosure3(private val repository: GeneralRepository) :
    suspend (ApiLoyaltyCampaignsResponse, ApiEmptyData, LoyaltyCampaignsModel) -> Unit {
    override suspend operator fun invoke(response: ApiLoyaltyCampaignsResponse, data: ApiEmptyData, model: LoyaltyCampaignsModel){
        // Only the model argument is read; the response and data parameters exist to fit the
        // function type.
        repository.generalLocalService.saveLoyaltyCampaigns(model.campaignModels)
    }
}
