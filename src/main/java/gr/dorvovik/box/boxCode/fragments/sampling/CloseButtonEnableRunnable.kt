/*
 * Sets the held view's enabled flag to the stored value when run; a null view is skipped.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.view.View

class CloseButtonEnableRunnable(private val view: View?, private val enabled: Boolean) :
    Runnable {
    override fun run() {

        view?.isEnabled = enabled
    }
}
