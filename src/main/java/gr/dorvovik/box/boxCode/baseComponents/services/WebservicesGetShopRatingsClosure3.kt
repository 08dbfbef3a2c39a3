/*
 * Suspend mapping step that turns a shop-ratings remote response into the domain
 * GetShopRatingsResponse. Only the payload is used, and the ApiExtraInfoResponse part of the
 * response is ignored here.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetShopRatingsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopRatingsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetShopRatingsResponseTransformer

internal class WebservicesGetShopRatingsClosure3 :
    suspend (RemoteResponse<ApiGetShopRatingsResponse, ApiExtraInfoResponse>) -> GetShopRatingsResponse {
    override suspend fun invoke(response: RemoteResponse<ApiGetShopRatingsResponse, ApiExtraInfoResponse>): GetShopRatingsResponse {
        // The transformer's result is returned as is. Any exception it throws propagates to
        // whoever invokes this suspend function, so no partial response is produced.
        return GetShopRatingsResponseTransformer.transform(response.payload)
    }
}
