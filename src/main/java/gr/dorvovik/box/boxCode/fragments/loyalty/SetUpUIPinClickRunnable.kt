/*
 * Posted by the PIN single-click listener; when run, it writes the captured flag back to
 * isEnabled, doing nothing for a null view.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.view.View

class SetUpUIPinClickRunnable(val target: View?, val enabled: Boolean): Runnable {
    override fun run() {
        target?.run { isEnabled = enabled }
    }
}
