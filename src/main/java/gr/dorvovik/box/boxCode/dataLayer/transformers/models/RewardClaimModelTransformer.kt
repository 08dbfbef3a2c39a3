/*
 * Copies a reward-claim API response into a RewardClaimModel field for field, with no defaults, so
 * nulls in the optional fields pass straight through.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiClaimRewardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RewardClaimModel

class RewardClaimModelTransformer {
    companion object {
        fun transform(source: ApiClaimRewardResponse): RewardClaimModel {
            return RewardClaimModel().also { model ->
                //mandatory field
                model._id = source._id!!
                model.status = source.status
                model.dorvovikApiStatus = source.dorvovikApiStatus
                model.userId = source.userId
                model.reward = source.reward
                model.rewardEventType = source.rewardEventType
                model.loyaltyPointsToRedeem = source.loyaltyPointsToRedeem
                model.createdAt = source.createdAt
                model.updatedAt = source.updatedAt
                model.version = source.version

            }
        }
    }
}
