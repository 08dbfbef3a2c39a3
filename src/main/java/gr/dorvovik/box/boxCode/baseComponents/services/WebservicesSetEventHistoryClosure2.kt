/*
 * Suspend function with no arguments that asks RestClient.restFoodClient.postEventHistory for a
 * Call built from the key given at construction. The Call is returned for the caller to run, and
 * its response pairs an ApiEventHistoryResponse payload with ApiExtraInfoResponse extra info.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiEventHistoryResponse
import retrofit2.Call

internal class WebservicesSetEventHistoryClosure2(private val key: String) :
    suspend () -> Call<BaseApiRemoteResponse<ApiEventHistoryResponse, ApiExtraInfoResponse>> {
    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiEventHistoryResponse, ApiExtraInfoResponse>> = RestClient.restFoodClient.postEventHistory(key)
}
