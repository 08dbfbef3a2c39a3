/*
 * Builds a reward-claim domain response. BaseResponseTransformer copies the base fields first;
 * then the payload's reward, if any, is mapped and given the payload's success message.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiRewardClaimResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RewardClaimResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.RewardClaimModelTransformer

class RewardClaimTransformer {
    companion object {
        fun transform(apiResponse: ApiRewardClaimResponse): RewardClaimResponse {
            val response = RewardClaimResponse()
            BaseResponseTransformer.populate(response, apiResponse)
            apiResponse.payload?.reward?.let {
                response.reward = RewardClaimModelTransformer.transform(it)
                // The message comes from the payload, not the reward, and is set only when a
                // reward exists.
                response.reward?.successMessage = apiResponse.payload?.successMessage
            }
            return response
        }
    }
}
