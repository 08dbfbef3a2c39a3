/*
 * Prepares, without sending it, a Retrofit Call for the filters search endpoint. The shop ids and
 * optional filters captured at construction are packed into an ApiFiltersSearchRequest each time
 * the closure is invoked.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiFiltersSearchRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiFiltersSearchResponsePayload
import retrofit2.Call

internal class WebservicesGetFilterSearchResultsClosure2(
    private val shops: ArrayList<Int>,
    private val promoCampaigns: ArrayList<String>?,
    private val offerTypes: ArrayList<String>?,
    private val tags:  ArrayList<String>?,
    private val groupings: ArrayList<String>?,
    private val brand: String?
) : suspend () -> Call<BaseApiRemoteResponse<ApiFiltersSearchResponsePayload, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiFiltersSearchResponsePayload, EmptyExtraInfo>> {

        // Arguments go in by position as shops, promo campaigns, offer types, tags, groupings and
        // brand, so reordering the constructor or the request class silently swaps filters. Null
        // filters are passed through unchanged.
        val filtersSearchRequest = ApiFiltersSearchRequest(
            shops,
            promoCampaigns,
            offerTypes,
            tags,
            groupings,
            brand,
        )

        return RestClient.getRestFoodClient().filtersSearch(filtersSearchRequest)

    }
}
