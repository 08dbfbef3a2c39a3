/*
 * Single-click guard for the OTP button: taps on a disabled target do nothing; otherwise the
 * target is disabled, re-enabled after timeout milliseconds via SetUpUIOtpClickRunnable, and
 * requestOTP is called immediately.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.os.Handler
import android.os.Looper
import android.view.View

class SMLoyaltyPinFragmentSetUpUIInlinedSetOnSingleClickListenerDefaultClosure3(
    val target: View,
    val timeout: Long,
    val fragment: SMLoyaltyPinFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!target.isEnabled) return

        val enabled = target?.isEnabled ?: true
        target?.isEnabled = false

        // With a timeout of 1000, a second tap within one second hits the early return and is
        // dropped.
        Handler(Looper.getMainLooper()).postDelayed(
            SetUpUIOtpClickRunnable(target, enabled),
            timeout
        )
        fragment.requestOTP()
    }
}
