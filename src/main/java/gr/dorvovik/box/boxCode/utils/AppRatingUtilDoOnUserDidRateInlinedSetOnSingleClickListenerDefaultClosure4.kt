/*
 * Click listener that ignores clicks while targetView is disabled, disables it for timeout ms,
 * then sends rating feedback with the stored userRating, false and the literal "<Not Now>" text,
 * and dismisses the dialog.
 */
package gr.dorvovik.box.boxCode.utils

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View

class AppRatingUtilDoOnUserDidRateInlinedSetOnSingleClickListenerDefaultClosure4(
    private val targetView: View, private val timeout: Long, private val context: Context,
    private val userRating: Int, private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {

        // A tap arriving while the view is still disabled from an earlier tap is dropped, so
        // feedback goes out at most once per timeout window.
        if (!targetView.isEnabled) {
            return
        }
        val isEnabledBeforeClick = targetView.isEnabled
        targetView.isEnabled = false

        // Puts back the saved isEnabledBeforeClick once timeout ms pass; it is always true here.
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
