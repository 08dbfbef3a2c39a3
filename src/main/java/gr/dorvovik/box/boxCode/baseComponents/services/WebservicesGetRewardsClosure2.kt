/*
 * Parameterless suspend function object that builds the Retrofit call for the rewards endpoint,
 * whose extra info type is EmptyExtraInfo. It does not execute the call.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiRewardsPayload

import retrofit2.Call

internal class WebservicesGetRewardsClosure2 : suspend () -> Call<BaseApiRemoteResponse<ApiRewardsPayload, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiRewardsPayload, EmptyExtraInfo>> {
        // Each invoke returns a new Call, and Retrofit allows each Call to be executed only once.
        return RestClient.getRestFoodClient().getRewards()
    }
}
