/*
 * Builds a StoreOfferProductModel from an ApiProductModel by copying availability, size ids and
 * promo campaigns. It then attaches the full product that ProductModelTransformer builds with the
 * same storeOfferId and collectionType.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.helpers.ProductModelHelper
import gr.valdato.kmmsharedmodule.db.models.StoreOfferProductModel

object StoreOfferProductModelTransformer {

    fun transform(
        apiProduct: ApiProductModel,
        storeOfferId: String,
        collectionType: Int
    ): StoreOfferProductModel {

        return StoreOfferProductModel().apply {
            this.name = apiProduct.name
            this.isAvailable = apiProduct.available ?: false
            this.productIndex = apiProduct.productIndex?.toInt() ?: 0

            this.sizeIds.clear()

            this.drinkId = apiProduct.drinkId
            apiProduct.promoCampaigns?.forEach {
                promoCampaigns.add(it)
            }

            this.envFee = apiProduct.envFee

            apiProduct.integrator?.sizeIds?.forEach {
                // Each size id must be non-null, because !! throws on a null entry.
                sizeIds.add(it!!)
            }

            // When this returns null, productModel and productModelId stay unset and envFee keeps
            // the API value. Otherwise envFee is replaced by the value ProductModelHelper derives
            // from the built product.
            ProductModelTransformer.transform(
                apiProduct,
                storeOfferId,
                collectionType
            )?.also {
                this.productModel = it
                this.productModelId = it.id
                this.envFee = ProductModelHelper.getFinalEnvFee(it)
            }

        }
    }
}
