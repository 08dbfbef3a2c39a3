/*
 * Only offerProducts has a non-null default. Products, categories and timestamp stay null until
 * set, so readers must tell a missing list from an empty one.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

/**
 * Products, offers and categories of a shop. The offers' own products are listed apart in
 * offerProducts, which starts empty.
 */
class GetProductsResponse {
    var products: ArrayList<ProductModel>? = null
    var categories: ArrayList<ShopCategoryModel>? = null
    var offerProducts: ArrayList<ProductModel> = ArrayList()
    var timestamp: Long? = null
}
