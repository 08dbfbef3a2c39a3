/*
 * Maps the result of a grocery product search to the domain ShopProductSearchResponse as a suspend
 * function of one argument. The taste list given at construction is kept by reference and handed
 * to ShopProductSearchResponseTransformer with each response payload, so changes made to that list
 * later are seen by later calls.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopProductSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopProductSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ShopProductSearchResponseTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import java.util.ArrayList

internal class WebservicesSearchGroceryShopProductClosure3(
    private val tastes: ArrayList<TasteModel>
) : suspend (RemoteResponse<ApiShopProductSearchResponse, EmptyExtraInfo>) -> ShopProductSearchResponse {
    /**
     * Only the payload is read; the EmptyExtraInfo part of the RemoteResponse plays no part in the
     * mapping.
     */
    override suspend fun invoke(response: RemoteResponse<ApiShopProductSearchResponse, EmptyExtraInfo>): ShopProductSearchResponse = ShopProductSearchResponseTransformer.transform(
        response.payload,
        tastes
    )
}
