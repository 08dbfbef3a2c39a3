/*
 * Copies the key and color of an API promo campaign value onto a new PromoCampaignColorModel,
 * field by field, with no checks or defaults.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPromoCampaignValueModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignColorModel

object PromoCampaignValueModelTransformer {
    fun transform(apiModel: ApiPromoCampaignValueModel): PromoCampaignColorModel {
        val colorModel = PromoCampaignColorModel()
        colorModel.key = apiModel.key
        colorModel.color = apiModel.color

        return colorModel
    }
}
