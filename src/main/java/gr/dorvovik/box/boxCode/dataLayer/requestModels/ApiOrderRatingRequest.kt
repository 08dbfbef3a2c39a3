/*
 * Data class that requires an order id and a rating; the delivery rating is optional and products
 * default to an empty list.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingProductModel

data class ApiOrderRatingRequest(
    val orderFriendlyId: String,
    val rating: Int,
    val deliveryRating: Int? = null,
    val products : List<ApiRatingProductModel> = ArrayList()
)
