/*
 * Holds the parameters of a food shop search until invoked. The suspend invoke then gets the food
 * REST client and builds the searchShops call from those parameters. It returns the Retrofit Call
 * without executing it, so whoever invokes the closure decides when and how the request runs.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopsSearchResponsePayload
import retrofit2.Call

internal class WebservicesGetSearchResultsClosure2(private val businessVertical: String?,
                                                   private val latitude: String,
                                                   private val longitude: String,
                                                   private val query: String?,
                                                   private val pickup: Int?)
    : suspend () -> Call<BaseApiRemoteResponse<ApiShopsSearchResponsePayload, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiShopsSearchResponsePayload, EmptyExtraInfo>> {

        val client = RestClient.getRestFoodClient()

        // Arguments go in declaration order, and the nullable ones are passed exactly as they are.
        return client.searchShops(
                businessVertical,
                latitude,
                longitude,
                query,
                pickup
        )
    }
}
