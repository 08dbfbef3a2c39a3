/*
 * Holds a cuisine's info with a product count; every field starts null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiCuisineInfoModel {
    var _id: String? = null

    var cuisineId: String? = null

    var products: Int? = null
}
