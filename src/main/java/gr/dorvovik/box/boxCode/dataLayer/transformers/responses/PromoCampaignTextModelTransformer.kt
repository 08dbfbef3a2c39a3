/*
 * Copies a promo text API entry into a PromoTextModel, field for field.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPromoTextModel
import gr.valdato.kmmsharedmodule.db.models.PromoTextModel

class PromoCampaignTextModelTransformer {

    companion object {

        fun transform(apiModel: ApiPromoTextModel): PromoTextModel {
            val promoCampaignTextModel = PromoTextModel()

            // Key and text are copied as they are, nulls included. The campaign transformer later
            // skips entries where either one is null.
            promoCampaignTextModel.key = apiModel.key
            promoCampaignTextModel.text = apiModel.text

            return promoCampaignTextModel
        }
    }
}
