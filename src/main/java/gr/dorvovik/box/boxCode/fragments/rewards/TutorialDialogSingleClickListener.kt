/*
 * Click listener that dismisses the TutorialDialog, disabling the view for timeout milliseconds so
 * repeated taps cannot trigger a second dismiss.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.os.Handler
import android.os.Looper
import android.view.View

class TutorialDialogSingleClickListener(
    private val target: View,
    private val timeout: Long,
    private val dialog: TutorialDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A disabled view means a click arrived within the lockout, so it is dropped.
        if (!target.isEnabled) return
        val enabled = target.isEnabled
        target.isEnabled = false
        // enabled is always true at this point, so after the delay the view becomes clickable
        // again.
        Handler(Looper.getMainLooper()).postDelayed(TutorialDialogEnableRunnable(target, enabled), timeout)
        dialog.dismiss()
    }
}
