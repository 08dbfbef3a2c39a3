/*
 * Sets the given enabled flag on the view; does nothing when there is no view.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.view.View

class TermsCheckedEnableRunnable(private val view: View?, private val enabled: Boolean) :
    Runnable {
    override fun run() {

        view?.isEnabled = enabled
    }
}
