/*
 * Offer product with an id, a name, a nullable Float price and integrator details.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiStoreOfferProductModel(
    var productId: String?,
    var name: String?,
    var price: Float?,
    var integrator: StoreOfferProductIntegrator?
)
