/*
 * Applies the stored enabled flag to the view when executed, skipping a null view.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.view.View

class DismissEnableRunnable(private val view: View?, private val enabled: Boolean) :
    Runnable {
    override fun run() {

        view?.isEnabled = enabled
    }
}
