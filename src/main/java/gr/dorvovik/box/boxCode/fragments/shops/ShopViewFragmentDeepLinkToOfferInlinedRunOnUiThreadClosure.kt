package gr.dorvovik.box.boxCode.fragments.shops

import android.content.Context

/**
 * Resolves an offer deeplink via ShopMenuHelper; if the offer is available and displayable,
 * scrolls to it, opens the make-your-own flow, clears the id and collapses the app bar.
 */
class ShopViewFragmentDeepLinkToOfferInlinedRunOnUiThreadClosure(
    private val context: Context,
    private val fragment: ShopViewFragment,
    private val offerId: String,
) : Runnable {
    override fun run() {
        fragment.shopMenuHelper.getIndexPath(offerId) { productModel, index ->
            if (productModel.isAvailable && productModel.displayable) {
                // An index of zero or below skips scrolling, so the first row is never scrolled to
                // explicitly.
                if (index > 0) fragment.binding?.recyclerView?.scrollToPosition(index)
                fragment.openMakeYourOwn(productModel)
                // The id is cleared only when the offer opened; an unavailable or hidden offer
                // leaves it set.
                fragment.selectedOfferId = null
                // Collapses immediately, so the opened flow is not shifted by the app bar
                // animating.
                fragment.binding?.appBarLayout?.setExpanded(false, false)
            }
        }
    }
}
