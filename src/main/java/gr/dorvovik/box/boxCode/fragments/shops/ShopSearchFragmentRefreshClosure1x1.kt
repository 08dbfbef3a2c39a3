/*
 * Holds a cart flag and an optional new cart product. When invoked later, it runs the fragment's
 * product alert check with exactly those captured values.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.valdato.kmmsharedmodule.db.models.CartProductModel

internal class ShopSearchFragmentRefreshClosure1x1(private val fragment: ShopSearchFragment, private val newWeightedItemsAtCart:Boolean, private val newProduct: CartProductModel?):Function0<Unit> {
    override fun invoke() {
        fragment.checkForProductsAlerts(newWeightedItemsAtCart, newProduct)
    }
}
