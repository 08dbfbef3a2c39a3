/*
 * Pairs an offer's ids, name and nullable quantity with a non-null, mutable list of product
 * availability entries.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiOfferAvailabilityModel  constructor(
    var offerId: String?, var name: String?, var products : ArrayList<ApiProductAvailabilityModel>, var pseudoOfferId: String?, var quantity : Int?) {

}
