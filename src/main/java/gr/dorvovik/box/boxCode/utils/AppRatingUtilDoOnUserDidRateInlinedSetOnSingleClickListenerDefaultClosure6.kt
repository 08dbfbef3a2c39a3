/*
 * Click listener for submitting written feedback: taps are ignored while targetView is disabled,
 * and each accepted tap disables it for timeout ms, then checks the EditText before anything is
 * sent.
 */
package gr.dorvovik.box.boxCode.utils

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.EditText

class AppRatingUtilDoOnUserDidRateInlinedSetOnSingleClickListenerDefaultClosure6(private val targetView: View, private val timeout: Long, private val editText: EditText, private val context: Context, private val userRating: Int, private val dialog: Dialog) :
    View.OnClickListener {

    override fun onClick(view: View) {

        if (!targetView.isEnabled) {
            return
        }
        val isEnabledBeforeClick = targetView.isEnabled
        targetView.isEnabled = false

        Handler().postDelayed({
            targetView.isEnabled = isEnabledBeforeClick
        }, timeout)
        // send the feedback & show thanks message to user
        if (StringUtils.isNotNullOrEmpty(editText.text.toString())) {
            AppRatingUtil.sendRatingFeedBack(
                context,
                userRating,
                false,
                editText.text.toString(),
                null,
                null
            )
            dialog.dismiss()
            AppRatingUtil.showThanksDialog(context)
        }
    }
}
