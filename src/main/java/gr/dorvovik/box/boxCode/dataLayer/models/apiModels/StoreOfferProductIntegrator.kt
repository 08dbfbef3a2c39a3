/*
 * Holds a product id, shop id and size ids, all nullable and mutable.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class StoreOfferProductIntegrator(
    var productId: Int?,
    var shopId: Int?,
    var sizeIds: IntArray?,
)
