/*
 * When run, sets the view's enabled flag to the stored value; a null view is skipped.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.view.View

class SingleClickEnableRunnable(private val view: View?, private val enabled: Boolean) :
    Runnable {
    override fun run() {
        view?.isEnabled = enabled
    }
}
