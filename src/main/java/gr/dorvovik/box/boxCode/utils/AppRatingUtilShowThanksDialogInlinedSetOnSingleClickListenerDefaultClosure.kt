/*
 * Click listener that only dismisses the given dialog, disabling targetView for timeout ms so a
 * quick second tap does nothing.
 */
package gr.dorvovik.box.boxCode.utils

import android.app.Dialog
import android.os.Handler
import android.view.View

class AppRatingUtilShowThanksDialogInlinedSetOnSingleClickListenerDefaultClosure(private val targetView: View, private val timeout: Long, private val dialog: Dialog) :
    View.OnClickListener {

    override fun onClick(view: View) {

        if (!targetView.isEnabled) {
            return
        }
        val isEnabledBeforeClick = targetView.isEnabled
        targetView.isEnabled = false

        // The view is re-enabled after timeout ms even though the dialog has already closed.
        Handler().postDelayed({
            targetView.isEnabled = isEnabledBeforeClick
        }, timeout)
        dialog.dismiss()
    }
}
