/*
 * A click listener that throttles taps on target, then calls the fragment's ctaClicked.
 */
package gr.dorvovik.box.boxCode.fragments.contests

import android.os.Handler
import android.os.Looper
import android.view.View

class ContestDetailsFragmentSetUpCTAButtonInlinedSetOnSingleClickListenerDefaultClosure(
    private val target: View,
    private val timeout: Long,
    private val fragment: ContestDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!target.isEnabled) {
            return
        }

        // The guard above makes this true, so the delayed post re-enables the view; with timeout
        // 1000, a second tap within one second is ignored.
        val enabled = target?.isEnabled ?: true
        target?.isEnabled = false

        // Restore the previous enabled state once the timeout has passed
        Handler(Looper.getMainLooper()).postDelayed({ target?.isEnabled = enabled }, timeout)
        fragment.ctaClicked()
    }
}
