/*
 * Suspend mapping step that converts a food search response for an address into GetShopsResponse
 * through GetShopsResponseTransformer.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetShopsResponseTransformer

internal class WebservicesGetShopsForAddressClosure3 :
    suspend (RemoteResponse<ApiShopsResponse, EmptyExtraInfo>) -> GetShopsResponse {
    override suspend fun invoke(response: RemoteResponse<ApiShopsResponse, EmptyExtraInfo>): GetShopsResponse {
        // Unlike the by-location mapper, this path applies no check on the location name before
        // transforming.
        return GetShopsResponseTransformer.transform(response.payload)
    }
}
