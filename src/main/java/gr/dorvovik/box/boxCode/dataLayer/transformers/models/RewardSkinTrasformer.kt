/*
 * Maps an API reward skin to the stored RewardsSkinModel, converting its image through
 * ImageModelTransformer and copying the segment as is; RewardsTransformer calls it once per skin.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRewardSkinModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.valdato.kmmsharedmodule.db.models.RewardsSkinModel

object RewardSkinTrasformer {
    fun transform(source: ApiRewardSkinModel): RewardsSkinModel {
        return RewardsSkinModel().also { model ->
            model.image = ImageModelTransformer.transform(source.image)
            model.segment = source.segment
        }
    }

}
