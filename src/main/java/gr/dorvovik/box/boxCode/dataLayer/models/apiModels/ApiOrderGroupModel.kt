/*
 * Holds a nullable id and a nullable array of order product entries.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiOrderGroupModel constructor(
    var _id : String?, var products: Array<ApiOrderProductModel>?) {

}
