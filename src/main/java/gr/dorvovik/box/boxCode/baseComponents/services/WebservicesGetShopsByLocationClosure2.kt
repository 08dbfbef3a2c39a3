/*
 * Suspend function object that builds the shops-by-location request from a location key and
 * returns the Call unexecuted.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopsResponse

import retrofit2.Call

internal class WebservicesGetShopsByLocationClosure2(
    private val locationKey: String
) : suspend () -> Call<BaseApiRemoteResponse<ApiShopsResponse, EmptyExtraInfo>> {
    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiShopsResponse, EmptyExtraInfo>> {
        val restClient = RestClient.getRestFoodClient()
        // The key is passed through untouched. An empty key is not checked here and reaches the
        // client as given.
        return restClient.getShopsByLocation(locationKey)
    }
}
