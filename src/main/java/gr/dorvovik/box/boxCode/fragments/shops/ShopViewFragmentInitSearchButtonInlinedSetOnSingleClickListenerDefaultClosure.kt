/*
 * Handles a click on the search button and opens the shop search screen as a pop-up. Repeat taps
 * are debounced by disabling the target view until a main-looper task restores it after the
 * timeout. No search opens while the empty-state shimmer is running. Otherwise a new search
 * fragment is built from the fragment's shop, order helper and menu helper, with the fragment
 * itself as callback.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Handler
import android.os.Looper
import android.view.View

class ShopViewFragmentInitSearchButtonInlinedSetOnSingleClickListenerDefaultClosure(
    private val target: View,
    private val timeout: Long,
    private val shopFragment: ShopViewFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!target.isEnabled) return
        val wasEnabled = target?.isEnabled ?: true
        target?.isEnabled = false
        // Restore the previous enabled state once the timeout has passed
        Handler(Looper.getMainLooper()).postDelayed(
            { target?.isEnabled = wasEnabled },
            timeout
        )
        // The button is disabled before this check, so it stays disabled for the full timeout even
        // when the search is skipped.
        if (shopFragment.binding?.emptyState?.isShimmerStarted == true) return
        // The new instance is stored on the fragment so that fragment code can reach the open
        // search screen later.
        shopFragment.searchFragment = ShopSearchFragment.newInstance(
            shop = shopFragment.shop,
            shopOrderHelper = shopFragment.shopOrderHelper,
            shopMenuHelper = shopFragment.shopMenuHelper,
            callback = shopFragment
        )
        (shopFragment)
            .startFragmentAsPopUp(
                shopFragment.searchFragment,
                "ShopSearchFragment"
            )
    }

}
