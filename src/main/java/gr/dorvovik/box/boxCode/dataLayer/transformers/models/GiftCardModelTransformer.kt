/*
 * Converts one API gift card into the domain model per call. Gaps are filled with defaults, so the
 * result's text fields are never null, and callers mapping a list can drop the nulls it returns.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGiftCardModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.GiftCardModel

object GiftCardModelTransformer {

    /**
     * A gift card without an id cannot be told apart from the others, so it maps to null and is
     * left out; every other missing field falls back to empty or 0.
     */
    fun transform(apiModel: ApiGiftCardModel): GiftCardModel? {
        val id = apiModel._id ?: return null
        return GiftCardModel().apply {
            _id = id
            code = apiModel.code.orEmpty()
            availableFrom = apiModel.availableFrom ?: 0
            qrEncoding = apiModel.qrEncoding.orEmpty()
            barcodeEncoding = apiModel.barcodeEncoding.orEmpty()
            // RewardsTransformer converts the reward; a missing reward leaves rewardModel null
            // instead of stopping the conversion.
            rewardModel = apiModel.reward?.let { RewardsTransformer.transform(it) }
        }
    }
}
