/*
 * Builds, without sending it, a Retrofit Call for loyalty campaigns whose payload is the nested
 * ApiCampaignsPayload type. It takes no parameters, so every invocation requests the same
 * campaigns.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCampaignsResponse
import retrofit2.Call

internal class WebservicesGetLoyaltyCampaignsClosure2 :
    suspend () -> Call<BaseApiRemoteResponse<ApiCampaignsResponse.ApiCampaignsPayload, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiCampaignsResponse.ApiCampaignsPayload, EmptyExtraInfo>> {

        val restClient = RestClient.getRestFoodClient()

        // The returned Call is not run here; the caller has to execute or enqueue it.
        return restClient.getCampaigns()

    }
}
