/*
 * Implements a suspend function type that takes a loyalty campaigns base response and hands back
 * its mapped entity. Instances can be passed wherever a response-to-model function of this exact
 * shape is expected.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLoyaltyCampaignsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignsModel

internal class GeneralRepositoryGetLoyaltyCampaignsClosure4 :
    suspend (KmmBaseResponse<ApiLoyaltyCampaignsResponse, ApiEmptyData, LoyaltyCampaignsModel>) -> LoyaltyCampaignsModel {

    /**
     * Nothing suspends here; the LoyaltyCampaignsModel held by the response is returned as it is.
     */
    override suspend fun invoke(response: KmmBaseResponse<ApiLoyaltyCampaignsResponse, ApiEmptyData, LoyaltyCampaignsModel>): LoyaltyCampaignsModel {
        return response.entity
    }
}
