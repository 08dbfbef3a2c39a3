/*
 * Holds one drink from an API response; every field, including the nested image, may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiDrinkModel(
    var _id: String?,
    var name: String?,
    var label: String?,
    var image: ApiImageModel?,
    var drinkType: String?,
    var synergyTitle: String?,
    var visibleToApiBox: Boolean?
)
