/*
 * Carries one product line as mutable, nullable fields, so any value, including price, may be
 * absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiOrderStoreOfferProductModel(
    var productId: String?,
    var name: String?,
    var price: Int?,
    var selections: ArrayList<ApiProductSelectionModel>?,
    var comments: String?,
    var integrator: ProductIntegrator?,
    var _id: String?
)
