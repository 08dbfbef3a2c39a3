/*
 * Switches between an unsupported-address notice and the normal shop list, depending on whether
 * the given shop list is empty.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.view.View
import gr.valdato.kmmsharedmodule.db.models.ShopModel

internal class DiscoverGroceriesFragmentShowUnsupportedAddressViewIfNeededClosure1x1(
    private val allShops: ArrayList<ShopModel>,
    private val fragment: DiscoverGroceriesFragment
) : () -> Unit {
    override fun invoke() {
        // With no shops the notice is shown, the header's right button is hidden but keeps its
        // space, and the list and collapsing toolbar are removed from layout.
        if (allShops.isEmpty()) {
            fragment.binding?.notSupportedAddressViewContainer?.visibility = View.VISIBLE
            fragment.binding?.groceriesNavigationHeaderView?.rightButton?.visibility =
                View.INVISIBLE
            fragment.binding?.shopsRecyclerView?.visibility = View.GONE
            fragment.binding?.collapsingToolbarLayout?.visibility = View.GONE
        } else {
            // Otherwise all four views are set back the other way, so repeated calls can switch in
            // either direction.
            fragment.binding?.notSupportedAddressViewContainer?.visibility = View.GONE
            fragment.binding?.groceriesNavigationHeaderView?.rightButton?.visibility = View.VISIBLE
            fragment.binding?.collapsingToolbarLayout?.visibility = View.VISIBLE
            fragment.binding?.shopsRecyclerView?.visibility = View.VISIBLE
        }
    }
}
