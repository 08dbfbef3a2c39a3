package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

interface MakeYourOwnProductViewControllerDelegate {
    /**
     * The cart product may be null; groupIndex identifies the group the product was added to.
     */
    fun didAdd(productModel: ProductModel, cartProduct: CartProductModel?, groupIndex: Int)
}
