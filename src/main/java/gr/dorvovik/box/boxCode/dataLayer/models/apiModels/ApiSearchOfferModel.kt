/*
 * Holds one offer found by a search, as an entry in ApiSearchResultModel's offers list, with every
 * field defaulting to null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

/**
 * A plain class rather than a data class, so two instances compare equal only when they are the
 * same object.
 */
class ApiSearchOfferModel {
    var _id : String? = null
    var description : String? = null
    var groupings : ArrayList<String>? = null
    var mobileSticker : String? = null
    var name : String? = null
    var preOfferPrice: Float? = null
    var price: Float? = null
    var promoCampaigns: ArrayList<String>? = null
    var score: Float? = null
    var thumbnail: ApiImageModel? = null
}
