/*
 * Shop rating request body whose fields default to an empty string, zero and an empty list rather
 * than null.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingProductModel

class ShopRatingRequest {
    var shop: String? = ""
    var comment: String? = ""
    var rating: Int? = 0
    var products: List<ApiRatingProductModel?> = ArrayList<ApiRatingProductModel>()
}
