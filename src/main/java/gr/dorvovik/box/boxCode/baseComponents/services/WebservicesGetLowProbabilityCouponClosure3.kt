/*
 * Maps a low probability coupon response into the domain GetLowProbabilityCouponResponse.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetLowProbabilityCouponResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetLowProbabilityCouponResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetLowProbabilityCouponResponseTransformer

internal class WebservicesGetLowProbabilityCouponClosure3 :
    suspend (RemoteResponse<ApiGetLowProbabilityCouponResponse, EmptyExtraInfo>) -> GetLowProbabilityCouponResponse {

    override suspend fun invoke(
        response: RemoteResponse<ApiGetLowProbabilityCouponResponse, EmptyExtraInfo>
    ): GetLowProbabilityCouponResponse {

        // Only the payload is transformed. Since the extra info is EmptyExtraInfo, nothing is lost
        // by ignoring the rest of the response, and the result depends entirely on
        // GetLowProbabilityCouponResponseTransformer.
        return GetLowProbabilityCouponResponseTransformer.transform(response.payload)

    }
}
