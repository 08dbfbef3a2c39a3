/*
 * Sets a view's enabled state when posted back; a null view is ignored.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.view.View

class DismissButtonEnableRunnable(private val view: View?, private val enabled: Boolean) :
    Runnable {
    override fun run() {

        view?.isEnabled = enabled
    }
}
