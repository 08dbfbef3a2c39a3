/*
 * Nests groups of order products under a nullable id, quantity and integer price.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiOrderOfferModel constructor(var _id : String?, var quantity : Int?, var price: Int?, var groups: Array<ApiOrderGroupModel>?) {

}
