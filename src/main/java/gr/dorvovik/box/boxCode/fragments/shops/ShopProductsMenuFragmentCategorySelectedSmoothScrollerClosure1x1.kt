/*
 * Smooth scroller that ends a horizontal scroll with the target item aligned to the list's start
 * edge.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class ShopProductsMenuFragmentCategorySelectedSmoothScrollerClosure1x1(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
