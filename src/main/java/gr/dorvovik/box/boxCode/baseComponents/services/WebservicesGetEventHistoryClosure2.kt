/*
 * Builds, without executing, a Retrofit Call for the event history. It takes no arguments, so
 * every invocation asks for the same data, and the response carries an ApiExtraInfoResponse
 * alongside the payload.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiEventHistoryResponse
import retrofit2.Call

internal class WebservicesGetEventHistoryClosure2 :
    suspend () -> Call<BaseApiRemoteResponse<ApiEventHistoryResponse, ApiExtraInfoResponse>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiEventHistoryResponse, ApiExtraInfoResponse>> {

        val restClient = RestClient.getRestFoodClient()

        return restClient.getEventHistory()

    }
}
