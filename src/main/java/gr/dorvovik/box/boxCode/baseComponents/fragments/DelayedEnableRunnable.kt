/*
 * Runnable that later sets a view's enabled flag to a given value and does nothing when the view
 * is null.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.view.View

class DelayedEnableRunnable(private val targetView: View?, private val enabled: Boolean) :
    Runnable {
    override fun run() {
        targetView?.isEnabled = enabled
    }
}
