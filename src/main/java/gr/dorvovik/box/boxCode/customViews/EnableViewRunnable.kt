/*
 * Sets a view's enabled state when run, and does nothing for a null view.
 */
package gr.dorvovik.box.boxCode.customViews

import android.view.View

class EnableViewRunnable(private val view: View?, private val enabled: Boolean) : Runnable {

    override fun run() {
        view?.isEnabled = enabled
    }
}
