/*
 * Suspend function object that maps a remote rewards response to the domain GetRewardsResponse. It
 * uses only the payload, because the extra info is EmptyExtraInfo.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiRewardsPayload
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetRewardsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.RewardsResponseTransformer

internal class WebservicesGetRewardsClosure3 : suspend (RemoteResponse<ApiRewardsPayload, EmptyExtraInfo>) -> GetRewardsResponse {

    override suspend fun invoke(response: RemoteResponse<ApiRewardsPayload, EmptyExtraInfo>): GetRewardsResponse {
        // No state is kept between invocations. The result depends only on the payload of the
        // response passed in.
        return RewardsResponseTransformer.transform(response.payload)
    }
}
