/*
 * A mutable holder for a loyalty card whose fields all start as null until set.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiSMLoyaltyCardModel {
    var _id: String? = null
    var cardId: String? = null
    var customerToken: String? = null
    var name: String? = null
    var points: Int? = null
}
