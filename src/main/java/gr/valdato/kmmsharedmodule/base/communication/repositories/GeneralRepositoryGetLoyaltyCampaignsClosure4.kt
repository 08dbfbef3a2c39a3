/*
 * Unwraps a loyalty campaigns response: a suspend function object that takes the combined response
 * wrapper and returns only its entity, the loyalty campaigns model.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiLoyaltyCampaignsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyCampaignsModel

internal class GeneralRepositoryGetLoyaltyCampaignsClosure4 :
    suspend (KmmBaseResponse<ApiLoyaltyCampaignsResponse, ApiEmptyData, LoyaltyCampaignsModel>) -> LoyaltyCampaignsModel {
    override suspend operator fun invoke(response: KmmBaseResponse<ApiLoyaltyCampaignsResponse, ApiEmptyData, LoyaltyCampaignsModel>): LoyaltyCampaignsModel {
        // Nothing is stored here, and the raw response and data in the wrapper are not read.
        return response.entity
    }
}
