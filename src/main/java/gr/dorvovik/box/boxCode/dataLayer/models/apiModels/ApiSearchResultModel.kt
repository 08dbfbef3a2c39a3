/*
 * Groups the search hits for a single shopId, meaning its offers and products each with a maximum
 * score, along with shop-level fields.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiSearchResultModel {
    var collectionType: Int? = null
    var offerMaxScore: Float? = null
    /**
     * The list can stay null rather than empty, so callers must check it before iterating.
     */
    var offers: ArrayList<ApiSearchOfferModel>? = null
    var productMaxScore: Float? = null
    var products: ArrayList<ApiProductModel>? = null
    var shopId: String? = null
    var shopScore: Float? = null
    var showOnShopsResult: Boolean? = null
}
