/*
 * Converts an API store offer group into a StoreOfferGroupModel, defaulting a missing price to 0
 * and a missing type to an empty string. Each displayable product is converted by
 * StoreOfferProductModelTransformer with the given storeOfferId and collectionType. The collected
 * products are then ordered by productIndex.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGroupStoreOfferModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferGroupModel
import gr.valdato.kmmsharedmodule.utils.getOrEmpty

class StoreOfferGroupModelTransformer {
    companion object {
        fun transform(apiGroup: ApiGroupStoreOfferModel, storeOfferId: String, collectionType: Int
        ): StoreOfferGroupModel {
            return StoreOfferGroupModel().also {
                it.id = getOrEmpty(apiGroup._id)
                it.title = apiGroup.title
                it.price = apiGroup.price ?: 0
                it.type = apiGroup.type ?: ""
                apiGroup.products?.let { products ->
                    products.forEach { apiProduct ->
                        // API displayable might be null we treat this case as true
                        if (apiProduct.displayable != false) {
                            val productModel =
                                StoreOfferProductModelTransformer.transform(apiProduct, storeOfferId, collectionType)
                            it.productModels.add(productModel)
                        }
                    }
                }
                // sortBy is stable, so products sharing a productIndex keep their API order; with
                // one product or none there is nothing to reorder.
                if (it.productModels.size > 1) {
                    it.productModels.sortBy { product -> product.productIndex }
                }
            }
        }
    }
}
