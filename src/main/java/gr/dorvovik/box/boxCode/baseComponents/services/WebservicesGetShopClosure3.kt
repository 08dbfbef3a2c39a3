/*
 * Maps a remote shop response to ShopDetails as a stateless suspend function object. Only the
 * payload is passed to ShopDetailsResponseTransformer, so the extra info in RemoteResponse is
 * never read.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopModelResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopDetails
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ShopDetailsResponseTransformer

internal class WebservicesGetShopClosure3
    : suspend (RemoteResponse<ApiShopModelResponse, EmptyExtraInfo>) -> ShopDetails {

    override suspend fun invoke(response: RemoteResponse<ApiShopModelResponse, EmptyExtraInfo>): ShopDetails {
        return ShopDetailsResponseTransformer.transform(response.payload)
    }
}
