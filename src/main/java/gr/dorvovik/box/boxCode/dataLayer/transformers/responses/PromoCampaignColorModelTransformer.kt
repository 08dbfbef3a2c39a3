/*
 * Copies the key and color of an ApiPromoColorModel unchanged into a new PromoColorModel, with no
 * defaults or checks.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPromoColorModel
import gr.valdato.kmmsharedmodule.db.models.PromoColorModel

object PromoCampaignColorModelTransformer {
    fun transform(apiModel: ApiPromoColorModel): PromoColorModel {
        val promoColorModel = PromoColorModel()

        promoColorModel.key = apiModel.key
        promoColorModel.color = apiModel.color

        return promoColorModel
    }
}
