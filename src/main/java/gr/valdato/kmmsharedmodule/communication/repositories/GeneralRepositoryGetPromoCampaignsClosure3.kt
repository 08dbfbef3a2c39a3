/*
 * Implements a three-argument suspend function that persists promo campaigns. Given the raw API
 * response, optional extra data and the mapped model, it writes the model's items through the
 * repository's general local service.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoCampaignsResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

internal class GeneralRepositoryGetPromoCampaignsClosure3(
    private val repository: GeneralRepository
) : suspend (ApiPromoCampaignsResponse, ApiEmptyData?, EntitiesModel<PromoCampaignModel>) -> Unit {

    override suspend fun invoke(
        response: ApiPromoCampaignsResponse,
        data: ApiEmptyData?,
        model: EntitiesModel<PromoCampaignModel>
    ) {
        // Only the mapped model is used; the response and the nullable data argument are ignored.
        repository.generalLocalService.savePromoCampaigns(model.items)
    }
}
