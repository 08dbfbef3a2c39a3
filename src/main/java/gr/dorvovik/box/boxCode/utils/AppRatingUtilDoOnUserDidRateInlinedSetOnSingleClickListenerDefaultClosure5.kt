/*
 * Click listener with the same flow as the other "<Not Now>" listener: it skips taps while
 * targetView is disabled, disables it for timeout ms, sends "<Not Now>" feedback with userRating
 * and dismisses the dialog.
 */
package gr.dorvovik.box.boxCode.utils

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View

class AppRatingUtilDoOnUserDidRateInlinedSetOnSingleClickListenerDefaultClosure5(
    private val targetView: View,
    private val timeout: Long,
    private val context: Context,
    private val userRating: Int,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (!targetView.isEnabled) {
            return
        }
        val isEnabledBeforeClick = targetView.isEnabled
        targetView.isEnabled = false

        // Handler() binds to the looper of the thread handling the click, so the view is
        // re-enabled on that thread.
        Handler().postDelayed({
            targetView.isEnabled = isEnabledBeforeClick
        }, timeout)
        AppRatingUtil.sendRatingFeedBack(
            context,
            userRating,
            false,
            "<Not Now>",
            null,
            null
        )
        dialog.dismiss()
    }
}
