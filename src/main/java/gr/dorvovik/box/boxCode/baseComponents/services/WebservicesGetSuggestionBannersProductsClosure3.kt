/*
 * Suspend mapping step that converts a banner-products response into InShopBannerProductsResponse.
 * The payload is combined with the collection type, supermarket group and taste list captured when
 * the step was created.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiInShopBannerProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InShopBannerProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.InShopBannerProductsResponseTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel

internal class WebservicesGetSuggestionBannersProductsClosure3(
    private val shopCollectionType: Int,
    private val supermarketGroup: Int,
    private val tastes: ArrayList<TasteModel>
) : suspend (RemoteResponse<ApiInShopBannerProductsResponse, EmptyExtraInfo>) -> InShopBannerProductsResponse {
    override suspend fun invoke(response: RemoteResponse<ApiInShopBannerProductsResponse, EmptyExtraInfo>): InShopBannerProductsResponse {
        // supermarketGroup is forwarded unchanged, so a value of 0 reaches the transformer as 0
        // rather than null. The same tastes list instance given to the constructor is passed on.
        val transformed = InShopBannerProductsResponseTransformer.transform(
            response.payload,
            shopCollectionType,
            supermarketGroup,
            tastes
        )

        return transformed
    }
}
