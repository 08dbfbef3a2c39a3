package gr.dorvovik.box.boxCode.fragments.order

import android.view.View

/**
 * Runnable used to restore the enabled state of the view after the click timeout
 */
class EnableViewRunnable(private val targetView: View?, private val enabled: Boolean) : Runnable {
    /**
     * A null view is skipped, so the runnable does nothing if no view was given.
     */
    override fun run() {
        targetView?.let {
           it.isEnabled = enabled
        }
    }
}
