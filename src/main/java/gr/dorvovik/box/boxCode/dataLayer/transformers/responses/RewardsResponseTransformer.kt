/*
 * Turns a rewards API payload into a GetRewardsResponse whose rewards list holds one RewardModel
 * per API reward, in the same order.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiRewardsPayload
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetRewardsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.RewardsTransformer
import gr.valdato.kmmsharedmodule.db.models.RewardModel

object RewardsResponseTransformer {
    fun transform(apiResponse: ApiRewardsPayload): GetRewardsResponse {
        val response = GetRewardsResponse()
        val domainModels = arrayListOf<RewardModel>()
        // domainModels is filled inside this loop, and a null rewards array leaves it empty, so
        // response.rewards is never null.
        apiResponse.rewards?.mapNotNull {
            if (domainModels.add(RewardsTransformer.transform(it)))
                it
            else null
        }
        response.rewards = domainModels
        return response
    }
}
