/*
 * Sets the captured view's enabled flag when run, skipping a null view.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.view.View

class SecondProductClickEnableRunnable(private val view: View?, private val enabled: Boolean) :
    Runnable {
    override fun run() {
        view?.isEnabled = enabled
    }
}
