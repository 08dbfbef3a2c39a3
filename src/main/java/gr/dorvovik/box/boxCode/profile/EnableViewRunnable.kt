package gr.dorvovik.box.boxCode.profile

import android.view.View

/**
 * Used for enabling and disabling views.
 */
class EnableViewRunnable(
    private val view: View?,
    private val enabled: Boolean
): Runnable {
    override fun run() {
        // A null view is ignored, so a view released before the delay ends does not crash.
        view?.isEnabled = enabled
    }
}
