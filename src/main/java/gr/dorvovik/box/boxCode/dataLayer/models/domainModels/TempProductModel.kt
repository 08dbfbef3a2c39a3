/*
 * Pairs a product with the cart line it was taken from, for one group of a make-your-own offer,
 * and readies the product for display on the offer screen.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.disableSelections
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.preloadCartProductSelections
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

/**
 * The product picked for one group of a make-your-own offer, with the cart line it came from.
 */
data class TempProductModel(
    var productModel: ProductModel?,
    var cartProductModel: CartProductModel?
) {
    /**
     * Loads the cart product's choices into the product and locks them, as the offer screen shows
     * them: they can be changed only in the product popup.
     */
    fun prepareForSelection() {
        // Preloading must come before disabling, so the locked product shows the cart line's
        // choices. With a null productModel, both calls are skipped.
        productModel?.preloadCartProductSelections(cartProductModel)
        productModel?.disableSelections()
    }
}
