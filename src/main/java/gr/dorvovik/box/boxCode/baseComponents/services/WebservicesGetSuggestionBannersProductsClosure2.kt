/*
 * Suspend function object that builds the request for suggestion banner products. It sends the
 * collection type, an optional supermarket group and the promo campaigns joined into one string,
 * and it returns the Call unexecuted.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiInShopBannerProductsResponse

import retrofit2.Call

internal class WebservicesGetSuggestionBannersProductsClosure2(
    private val supermarketGroup: Int,
    private val promoCampaigns: ArrayList<String>,
    private val shopCollectionType: Int
) : suspend () -> Call<BaseApiRemoteResponse<ApiInShopBannerProductsResponse, EmptyExtraInfo>> {
    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiInShopBannerProductsResponse, EmptyExtraInfo>> {
        // A group of 0 is treated as "no group" and sent as null. For example, 0 gives null and 7
        // gives 7.
        val supermarketId: Int? = if (supermarketGroup != 0)
            supermarketGroup
        else
            null
        // The campaigns become one comma-separated value. For example, ["a","b"] gives "a,b", and
        // an empty list gives "".
        val promoCampaignsList = promoCampaigns.joinToString(",")

        val restClient = RestClient.getRestFoodClient()
        return restClient.getSuggestionBannersProducts(
            collectionType = shopCollectionType,
            supermarketGroup = supermarketId,
            promoCampaigns = promoCampaignsList
        )
    }
}
