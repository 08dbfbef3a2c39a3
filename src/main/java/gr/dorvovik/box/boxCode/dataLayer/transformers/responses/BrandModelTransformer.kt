/*
 * Maps an ApiBrandModel to a BrandModel. Null strings become empty through orEmpty, the counter
 * and the flag default to 0 and false, and the three images go through ImageModelTransformer.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiBrandModel
import gr.valdato.kmmsharedmodule.db.models.BrandModel

object BrandModelTransformer {

    fun transform(apiBrand: ApiBrandModel) = BrandModel().apply {
        this._id = apiBrand._id.orEmpty()
        this.name = apiBrand.name.orEmpty()
        this.image = ImageModelTransformer.transform(apiBrand.image)
        // position is copied as is, with no default.
        this.position = apiBrand.position
        this.cuisineId = apiBrand.cuisineId.orEmpty()
        this.collapsedImage = ImageModelTransformer.transform(apiBrand.collapsedImage)
        this.backgroundColor = apiBrand.backGroundColor.orEmpty()
        this.tagImage = ImageModelTransformer.transform(apiBrand.tagImage)
        this.textColor = apiBrand.textColor.orEmpty()
        this.promoCampaignId = apiBrand.promoCampaignId.orEmpty()
        this.numberOfRecentOrders = apiBrand.numberOfRecentOrders ?: 0
        this.promoted = apiBrand.promoted ?: false
    }
}
