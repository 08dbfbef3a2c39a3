/*
 * Unlike the order offer model, this model stores price as a nullable Float rather than an Int.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiOrderStoreOfferModel constructor(var offerId: String?, var name: String?, var price: Float?, var quantity: Int?, var products: ArrayList<ApiOrderStoreOfferProductModel>?, var _id: String?, var pseudoOfferId: String?) {

}
