/*
 * Declares callbacks a cart view implements: enabling a button, setting up the cart view, and
 * handling a product quantity change.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.db.models.ProductModel

interface CartViewInterface {
    abstract fun updateButtonStatus(enabled: Boolean)
    abstract fun setupBoxCartView()
    abstract fun quantityChanged(product : ProductModel, quantity : Int, price : Int, hasDisabledSelections: Boolean, isInStoreOffer: Boolean)
}
