/*
 * Builds a RewardInfo from its API model, replacing every missing value with a default: 0 for
 * bundleId and givenAt, and an empty string for rewardId, status and ruleType.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRewardInfoModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardInfo

class RewardInfoTransformer {
    companion object {
        fun transform(apiModel: ApiRewardInfoModel): RewardInfo {
            return RewardInfo().also { model ->
                model.bundleId = apiModel.bundleId ?: 0
                model.givenAt = apiModel.givenAt ?: 0L
                model.rewardId = apiModel.rewardId ?: ""
                model.status = apiModel.status ?: ""
                model.ruleType = apiModel.ruleType ?: ""
            }
        }
    }
}
