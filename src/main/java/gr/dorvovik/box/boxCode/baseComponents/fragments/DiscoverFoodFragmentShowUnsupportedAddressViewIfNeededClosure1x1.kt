/*
 * Decides, at each call, whether the discover-food screen shows the unsupported-address notice or
 * the shop list, based only on whether the captured shop list is empty.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.view.View
import gr.valdato.kmmsharedmodule.db.models.ShopModel

internal class DiscoverFoodFragmentShowUnsupportedAddressViewIfNeededClosure1x1(
    private val allShops: ArrayList<ShopModel>,
    private val fragment: DiscoverFoodFragment,
) : () -> Unit {
    override fun invoke() {
        updateVisibility()
    }

    fun updateVisibility() {
        // The list's contents are read when invoked, not when this object is built, and a null
        // binding makes every assignment a no-op.
        if (allShops.isEmpty()) {
            fragment.binding?.notSupportedAddressViewContainer?.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the header button's space in the layout.
            fragment.binding?.foodNavigationHeaderView?.rightButton?.visibility = View.INVISIBLE
            fragment.binding?.shopsRecyclerView?.visibility = View.GONE
            fragment.binding?.collapsingToolbarLayout?.visibility = View.GONE
        } else {
            fragment.binding?.notSupportedAddressViewContainer?.visibility = View.GONE
            fragment.binding?.foodNavigationHeaderView?.rightButton?.visibility = View.VISIBLE
            fragment.binding?.collapsingToolbarLayout?.visibility = View.VISIBLE
            fragment.binding?.shopsRecyclerView?.visibility = View.VISIBLE
        }
    }
}
