/*
 * Ignores taps while the target view is disabled, disables it for the timeout in milliseconds,
 * restores it through a main-looper task, and then asks the shop fragment to open the shop info
 * screen.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Handler
import android.os.Looper
import android.view.View

class ShopViewFragmentInitInfoButtonInlinedSetOnSingleClickListenerDefaultClosure(
    private val target: View,
    private val timeout: Long,
    private val shopFragment: ShopViewFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A second tap inside the timeout window finds the view disabled and is dropped here, so
        // wasEnabled is always true below.
        if (!target.isEnabled) return
        val wasEnabled = target?.isEnabled ?: true
        target?.isEnabled = false
        // Restore the previous enabled state once the timeout has passed
        Handler(Looper.getMainLooper()).postDelayed(
            { target?.isEnabled = wasEnabled },
            timeout
        )

        shopFragment.openShopInfoActivity()
    }
}
