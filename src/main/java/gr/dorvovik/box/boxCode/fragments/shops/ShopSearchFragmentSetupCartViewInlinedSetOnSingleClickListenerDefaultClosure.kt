package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Listener του κουμπιού του καλαθιού στην αναζήτηση: απενεργοποιεί προσωρινά το view
 * για [timeout] ms, κλείνει το fragment και μεταβαίνει στο καλάθι.
 */
class ShopSearchFragmentSetupCartViewInlinedSetOnSingleClickListenerDefaultClosure(
    private val targetView: View,
    private val timeout: Long,
    private val fragment: ShopSearchFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignores clicks while the view is disabled, so repeated taps within the timeout do
        // nothing.
        if (!targetView.isEnabled) return
        val enabledState = targetView.isEnabled
        targetView.isEnabled = false
        // The main-looper handler restores the enabled state after timeout ms even if the fragment
        // has been closed by then.
        Handler(Looper.getMainLooper())
            .postDelayed({ targetView.isEnabled = enabledState }, timeout)
        fragment.onBackPressed()
        // Callback is read after onBackPressed, so goToCart runs only if the callback is still
        // set.
        fragment.callback?.goToCart()
    }
}
