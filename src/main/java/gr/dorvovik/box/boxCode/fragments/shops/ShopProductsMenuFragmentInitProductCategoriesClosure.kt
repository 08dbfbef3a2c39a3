/*
 * Scroll listener that gives the categories button a 4dp shadow once the list has scrolled away
 * from its first item.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.utils.AmountUtils

import timber.log.Timber

class ShopProductsMenuFragmentInitProductCategoriesClosure(
    private val layoutManager: SafeLinearLayoutManager,
    private val fragment: ShopProductsMenuFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        try {
            val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Example: if item 3 is the first fully visible item, the elevation is 4dp. If the
            // first fully visible item is 0, or no item is fully visible (-1), the elevation is 0.
            // Any exception is logged and ignored.
            if (firstItem > 0) {
                fragment.binding?.categoriesButton?.elevation = AmountUtils.convertDpToPixel(4f).toFloat()
            } else {
                fragment.binding?.categoriesButton?.elevation = 0f
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
