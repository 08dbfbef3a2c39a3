/*
 * Pairs a tag id with a nullable count of products.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiTasteInfoModel(
    var tagId: String?,
    var products: Int?
)
