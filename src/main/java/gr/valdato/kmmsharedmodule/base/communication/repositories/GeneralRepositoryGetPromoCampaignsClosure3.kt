/*
 * Stores promo campaigns: a suspend function object that holds the repository and passes the
 * mapped list model's items to the repository's general local service.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoCampaignsResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel

internal class GeneralRepositoryGetPromoCampaignsClosure3(private val repository: GeneralRepository) :
    suspend (ApiPromoCampaignsResponse, ApiEmptyData, EntitiesModel<PromoCampaignModel>) -> Unit {
    override suspend operator fun invoke(response: ApiPromoCampaignsResponse, data: ApiEmptyData, model: EntitiesModel<PromoCampaignModel>){
        // Only the model's items are used; the response and data arguments exist to fit the
        // function type.
        repository.generalLocalService.savePromoCampaigns(model.items)
    }
}
