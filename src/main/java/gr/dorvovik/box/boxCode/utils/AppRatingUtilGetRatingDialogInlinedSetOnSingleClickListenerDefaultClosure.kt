/*
 * Click listener that drops taps while targetView is disabled, disables it for timeout ms, then
 * passes the dialog and canPostpone to AppRatingUtil.doOnRatingDialogDismiss.
 */
package gr.dorvovik.box.boxCode.utils

import android.app.Dialog
import android.os.Handler
import android.view.View

class AppRatingUtilGetRatingDialogInlinedSetOnSingleClickListenerDefaultClosure(private val targetView: View, private val timeout: Long, private val dialog: Dialog, private val canPostpone: Boolean) :
    View.OnClickListener {

    override fun onClick(view: View) {

        // Repeat taps inside the window return here, so the dismiss handler runs once per window.
        if (!targetView.isEnabled) {
            return
        }
        val isEnabledBeforeClick = targetView.isEnabled
        targetView.isEnabled = false

        Handler().postDelayed({
            targetView.isEnabled = isEnabledBeforeClick
        }, timeout)
        AppRatingUtil.doOnRatingDialogDismiss(dialog, canPostpone)
    }
}
