/*
 * Links a merchant to one cuisine id, with a main flag.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiCuisineByMerchantModel(
    var _id: String?,
    var cuisineId: String?,
    var main: Boolean?,

)
