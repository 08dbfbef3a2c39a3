/*
 * Holds the products and offer products, both starting empty, plus a timestamp that defaults to 0.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.ProductModel

class GetCategoryProductsResponse {
    var products: ArrayList<ProductModel> = ArrayList()
    var offerProducts: ArrayList<ProductModel> = ArrayList()
    var timestamp: Long = 0L
}
