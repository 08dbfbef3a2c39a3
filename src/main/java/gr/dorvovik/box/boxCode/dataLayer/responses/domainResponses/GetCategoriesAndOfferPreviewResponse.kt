/*
 * Holds products, categories and offer products in one result. All three lists start empty, so
 * unset data reads as empty.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

class GetCategoriesAndOfferPreviewResponse {
    var products: ArrayList<ProductModel> = ArrayList()
    var categories: ArrayList<ShopCategoryModel> = ArrayList()
    var offerProducts: ArrayList<ProductModel> = ArrayList()
}
