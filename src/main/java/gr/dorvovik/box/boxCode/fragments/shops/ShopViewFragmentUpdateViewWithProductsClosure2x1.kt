/*
 * Defers a call to the fragment's updateView with the captured products and categories and the
 * flag set to false, so it can run later as a no-argument action.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

class ShopViewFragmentUpdateViewWithProductsClosure2x1(
    private val fragment: ShopViewFragment,
    private val products: ArrayList<ProductModel>,
    private val categories: ArrayList<ShopCategoryModel>
) : () -> Unit {

    override fun invoke() {
        fragment.updateView(
            products,
            categories,
            false
        )
    }
}
