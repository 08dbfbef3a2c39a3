/*
 * Sets a view's enabled flag to the value captured at construction, restoring it after a delayed
 * post.
 */
package gr.dorvovik.box.boxCode.customViews

import android.view.View

class ViewEnableRunnable(private val target : View, private val enabled : Boolean) : Runnable {
    override fun run() {
        target.isEnabled = enabled
    }
}
