/*
 * Runnable that sets a view's enabled flag when run; a null view is skipped.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.view.View

class EnableViewRunnable(
    private val view: View?,
    private val enabled: Boolean,
) : Runnable {
    override fun run() {
        view?.isEnabled = enabled
    }
}
