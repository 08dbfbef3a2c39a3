/*
 * Converts an ApiPromoCampaignImageModel into a PromoCampaignImageModel, copying the key
 * unchanged.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPromoCampaignImageModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignImageModel

class PromoCampaignImageModelTransformer {
    companion object {
        fun transform(apiModel: ApiPromoCampaignImageModel): PromoCampaignImageModel {
            val promoCampaignModelImage = PromoCampaignImageModel()
            promoCampaignModelImage.key = apiModel.key

            // The image goes through ImageModelTransformer only when present; otherwise the model
            // keeps its default image.
            apiModel.image?.let {
                promoCampaignModelImage.image = ImageModelTransformer.transform(it)
            }

            return promoCampaignModelImage
        }
    }
}
