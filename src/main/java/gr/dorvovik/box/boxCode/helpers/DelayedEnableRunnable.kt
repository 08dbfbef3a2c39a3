/*
 * When run, writes the stored enabled flag to the view, skipping a null view.
 */
package gr.dorvovik.box.boxCode.helpers

import android.view.View

class DelayedEnableRunnable(
    private val target: View?,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        target?.isEnabled = enabled
    }
}
