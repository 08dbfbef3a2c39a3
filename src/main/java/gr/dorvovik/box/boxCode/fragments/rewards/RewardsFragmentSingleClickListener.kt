/*
 * Click listener that closes the rewards screen via the fragment's onBackPressed, disabling the
 * view for timeout milliseconds so rapid repeat taps are dropped.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.os.Handler
import android.os.Looper
import android.view.View

class RewardsFragmentSingleClickListener(
    private val target: View,
    private val timeout: Long,
    private val fragment: RewardsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks on a disabled view are ignored, which is what swallows the repeats.
        if (!target.isEnabled) return
        val enabled = target.isEnabled
        target.isEnabled = false
        // enabled is always true here because of the check above, so the view is re-enabled after
        // the delay on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(RewardsFragmentEnableRunnable(target, enabled), timeout)
        fragment.onBackPressed()
    }
}
