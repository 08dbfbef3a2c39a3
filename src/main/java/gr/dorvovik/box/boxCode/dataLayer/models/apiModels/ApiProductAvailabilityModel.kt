/*
 * Selections is the only non-nullable field, so a list must always be supplied.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiProductAvailabilityModel(
    var productId: String?,
    var name: String?,
    var selections: ArrayList<ApiProductSelectionModel>,
    var pseudoProductId: String?,
    var comments: String?,
    var quantity: Int?
)
