/*
 * Forwards a click to the fragment's onBackPressed, guarded by the enabled flag of the held view.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import android.os.Handler
import android.os.Looper
import android.view.View

// Disables the view for a moment to prevent double taps
class CartReviewFragmentInitBackButtonInlinedSetOnSingleClickListenerDefaultClosure(
    private val view: View,
    private val timeout: Long,
    private val reviewFragment: CartReviewFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks are dropped while the view is disabled, including during the timeout window.
        if (!view.isEnabled) return
        val wasEnabled = view.isEnabled
        view.isEnabled = false
        // After timeout milliseconds the main looper restores the flag, and the early return means
        // this always re-enables the view.
        Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = wasEnabled }, timeout)
        reviewFragment.onBackPressed()
    }
}
