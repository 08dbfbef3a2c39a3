/*
 * Runnable that sets a view's enabled state to a fixed value when run; a null view is skipped.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import android.view.View

class TimeoutEnableRunnable(
        private val target: View?,
        private val enabled: Boolean
                           ) : Runnable {
    override fun run() {
        target?.isEnabled = enabled
    }
}
