/*
 * Immutable-shape data class whose four nullable properties drive generated equals, hashCode and
 * copy.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiMyRatingModel (
    var rating: Int?,
    var shopId: String?,
    var lastRatingDate: Int?,
    var products: List<ApiRatingProductModel>?
)
