/*
 * The same tap throttle as the other CTA listeners, but it ends by calling confirmGift(true) on
 * the fragment.
 */
package gr.dorvovik.box.boxCode.fragments.contests

import android.os.Handler
import android.os.Looper
import android.view.View

class ContestDetailsFragmentSetUpCTAButtonInlinedSetOnSingleClickListenerDefaultClosure2(
    private val target: View,
    private val timeout: Long,
    private val fragment: ContestDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!target.isEnabled) {
            return
        }

        val enabled = target?.isEnabled ?: true
        // The view stays disabled until the main-looper post runs timeout ms later, so repeated
        // taps cannot call confirmGift again before then.
        target?.isEnabled = false

        // Restore the previous enabled state once the timeout has passed
        Handler(Looper.getMainLooper()).postDelayed({ target?.isEnabled = enabled }, timeout)
        fragment.confirmGift(true)
    }
}
