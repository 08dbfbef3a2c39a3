package gr.dorvovik.box.boxCode.customViews.checkout

import android.view.View

/**
 * Posibility to enable a view afte a delay from the UI thread.
 **/
class EnableViewRunnable(
    private val target: View?,
    private val enabled: Boolean
): Runnable {

    override fun run() {
        // Restores the state saved at click time, which is always true because disabled targets
        // return early.
        target?.isEnabled = enabled
    }
}
