/*
 * Runnable that restores the stored enabled flag on the target view, doing nothing if the view is
 * null.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.view.View

class TutorialDialogEnableRunnable(
    private val target: View?,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        target?.isEnabled = enabled
    }
}
