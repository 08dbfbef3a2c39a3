/*
 * Click listener that drops taps while targetView is disabled, disables it for timeout ms, and
 * logs "rating_maybe_later" through FirebaseUtilities before calling doOnRatingDialogDismiss with
 * the dialog and canPostpone.
 */
package gr.dorvovik.box.boxCode.utils

import android.app.Dialog
import android.os.Handler
import android.view.View

class AppRatingUtilGetRatingDialogInlinedSetOnSingleClickListenerDefaultClosure2(
    private val targetView: View, private val timeout: Long,
    private val dialog: Dialog, private val canPostpone: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (!targetView.isEnabled) {
            return
        }
        val isEnabledBeforeClick = targetView.isEnabled
        targetView.isEnabled = false

        Handler().postDelayed({
            targetView.isEnabled = isEnabledBeforeClick
        }, timeout)
        // Logged only for taps that pass the enabled check, and always before the dismiss handler
        // runs.
        FirebaseUtilities.logEvent("rating_maybe_later")
        AppRatingUtil.doOnRatingDialogDismiss(dialog, canPostpone)
    }

}
