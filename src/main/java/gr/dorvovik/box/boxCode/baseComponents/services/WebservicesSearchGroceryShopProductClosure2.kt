/*
 * Wraps a grocery product search as a suspend function with no arguments: the collection type,
 * term and optional supermarket group given at construction are passed in that order to
 * RestClient.restFoodClient.searchGroceryShopProduct on each call. The resulting Retrofit Call is
 * returned for the caller to run.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopProductSearchResponse
import retrofit2.Call

internal class WebservicesSearchGroceryShopProductClosure2(
    private val collectionType: Int,
    private val term: String,
    private val supermarketGroup: Int?
) : suspend () -> Call<BaseApiRemoteResponse<ApiShopProductSearchResponse, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiShopProductSearchResponse, EmptyExtraInfo>> = RestClient.restFoodClient
        .searchGroceryShopProduct(
            collectionType,
            term,
            supermarketGroup
        )

}
