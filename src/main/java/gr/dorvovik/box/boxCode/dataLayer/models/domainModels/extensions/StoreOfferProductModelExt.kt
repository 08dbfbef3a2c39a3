/*
 * Returns an offer's product: the model already attached to the offer when there is one, or
 * otherwise a ProductsDatabase lookup by productModelId, using an empty id when that is null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferProductModel
import gr.valdato.kmmsharedmodule.utils.getOrEmpty

fun StoreOfferProductModel.getProductSafe(): ProductModel? {
    return if (product != null) product else ProductsDatabase.getProduct(productModelId.getOrEmpty())
}

val StoreOfferProductModel.productSafe: ProductModel?
    @JvmName("productSafeOf") get() = getProductSafe()
