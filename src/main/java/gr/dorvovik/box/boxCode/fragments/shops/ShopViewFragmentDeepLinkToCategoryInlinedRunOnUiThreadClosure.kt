package gr.dorvovik.box.boxCode.fragments.shops

import android.content.Context

/**
 * Resolves a category deeplink via the shop animation helper, scrolls to the category,
 * applies the category click, clears the id and collapses the app bar.
 */
class ShopViewFragmentDeepLinkToCategoryInlinedRunOnUiThreadClosure(
    private val context: Context,
    private val fragment: ShopViewFragment,
    private val categoryId: String,
) : Runnable {
    override fun run() {
        // The lookup's callback runs whenever the helper calls it; the steps below depend on the
        // recycler being attached.
        fragment.shopAnimationHelper.getIndexPath(categoryId) { category, index ->
            fragment.shopAnimationHelper.productCategoryRecyclerView?.scrollToPosition(index)
            // Scrolling first puts the target row on screen before the click handling uses it.
            fragment.shopAnimationHelper.productCategoryClicked(category, index)
            // Clearing the id makes a later run of this runnable skip the already handled category
            // deeplink.
            fragment.selectedCategoryId = null
            // Passing false for animate collapses the bar at once, without animation.
            fragment.binding?.appBarLayout?.setExpanded(false, false)
        }
    }
}
