/*
 * Holds a product's integrator data: company, type, images, nullable size ids, and a custom-price
 * flag defaulting false.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ProductIntegrator(
    var company: String?,
    var typeId: Int?,
    var customPrice: Boolean = false,
    var images: ArrayList<ApiImageModel>,
    var sizeIds: ArrayList<Int>?
)
