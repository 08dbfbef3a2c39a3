/*
 * Holds a grouped store offer with an integer price for a bundle of products; all fields are
 * nullable.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiGroupStoreOfferModel(
    var _id: String?,
    var title: String?,
    var price: Int?,
    var products: Array<ApiProductModel>?,
    var type: String?
)
