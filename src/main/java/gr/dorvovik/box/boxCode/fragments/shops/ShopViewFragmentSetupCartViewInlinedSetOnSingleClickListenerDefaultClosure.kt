/*
 * Cart-view click listener that blocks repeated taps. It ignores clicks while the target view is
 * disabled and disables it on a click. It then re-enables the view on the main looper after the
 * timeout and opens the cart, logging the shop name.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

class ShopViewFragmentSetupCartViewInlinedSetOnSingleClickListenerDefaultClosure(
    private val targetView: View,
    private val timeout: Long,
    private val fragment: ShopViewFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!targetView.isEnabled) return
        val wasEnabled = if (targetView != null) targetView.isEnabled else true
        // Disable target view immediately to prevent double clicks
        targetView?.isEnabled = false

        // Restore the previous enabled state after the timeout
        val mainHandler = Handler(Looper.getMainLooper())
        // The timeout is in milliseconds: with 500, a second tap within 500 ms finds the view
        // disabled and returns at the first check.
        mainHandler.postDelayed(EnableViewRunnable(targetView, wasEnabled), timeout)

        fragment.presentCartFragment()

        // Log cart click
        val shop = fragment.shop
        FirebaseUtilities.logEvent(
            "click_see_cart_instore",
            Pair("store", shop.name),
            true
        )
    }
}
