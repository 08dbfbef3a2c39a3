/*
 * Writes the saved enabled value back onto the view when run.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.view.View

class SetStateEnableRunnable(private val view: View?, private val enabled: Boolean) :
    Runnable {
    override fun run() {

        view?.isEnabled = enabled
    }
}
