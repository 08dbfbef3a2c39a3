/*
 * Implements a suspending callback that takes a raw loyalty campaigns response, optional extra
 * data and the mapped model. It saves the model's campaignModels through the repository's
 * generalLocalService.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLoyaltyCampaignsResponse
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignsModel

internal class GeneralRepositoryGetLoyaltyCampaignsClosure3(
    private val repository: GeneralRepository
) : suspend (ApiLoyaltyCampaignsResponse, ApiEmptyData?, LoyaltyCampaignsModel) -> Unit {
    override suspend operator fun invoke(
        response: ApiLoyaltyCampaignsResponse,
        modelData: ApiEmptyData?,
        model: LoyaltyCampaignsModel
    ) {
        // The response and modelData arguments are not read; only the mapped campaign models are
        // stored.
        repository.generalLocalService.saveLoyaltyCampaigns(model.campaignModels)
    }
}
