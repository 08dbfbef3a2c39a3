/*
 * Holds a home promotion's title, description and image, each possibly null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiHomePromoModel(
    var title: String?,
    var description: String?,
    var image: String?
)
