/*
 * Suspend function object that asks the food REST client for the public shop ratings of one
 * collection type. It returns the Call for the caller to run and map.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetShopRatingsResponse

import retrofit2.Call

internal class WebservicesGetShopRatingsClosure2(
    private val collectionType: Int
) : suspend () -> Call<BaseApiRemoteResponse<ApiGetShopRatingsResponse, ApiExtraInfoResponse>> {
    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiGetShopRatingsResponse, ApiExtraInfoResponse>> {
        // The client is fetched on every invoke rather than held as a field, so each call uses
        // whatever client RestClient supplies at that moment.
        val restClient = RestClient.getRestFoodClient()
        return restClient.getPublicShopRatings(collectionType)
    }
}
