/*
 * Mutable holder for sample data from the API, such as expiration, loyalty points and review
 * details; every field is nullable and defaults to null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiSampleModel {
    var acceptanceViewText: String? = null
    var expiration: Long? = null
    var id: String? = null
    var isSampleIncluded: Boolean? = null
    var loyaltyPointsToEarn: Int? = null
    var name: String? = null
    var previousOrdersViewText: String? = null
    var reviewScore: Float? = null
    var reviewStatus: String? = null
    var reviewText: String? = null
}
