/*
 * Click listener that drops repeated taps: on a click while the target is enabled, it disables the
 * target and schedules ViewEnableRunnable on the main looper to restore it after timeout
 * milliseconds. It then runs the optional callback.
 */
package gr.dorvovik.box.boxCode.customViews

import android.os.Handler
import android.os.Looper
import android.view.View

class BoxBankLoyaltyPromptViewUpdateInvokeInlinedSetOnSingleClickListenerDefaultClosure1x1(private val target : View, private val timeout : Long, private val onBankLoyaltyViewClicked: (() -> Unit)?) : View.OnClickListener {
    override fun onClick(view: View?) {
        if(!target.isEnabled){
            return
        }

        // Always true here because of the check above, so the scheduled runnable re-enables the
        // view.
        val enabled = target.isEnabled
        target.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed(ViewEnableRunnable(target, enabled), timeout)
        onBankLoyaltyViewClicked?.invoke()
    }
}
