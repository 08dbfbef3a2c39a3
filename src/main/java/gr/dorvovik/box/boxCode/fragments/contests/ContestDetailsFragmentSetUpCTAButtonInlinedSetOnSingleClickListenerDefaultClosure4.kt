/*
 * A click listener with the same throttle as the first CTA listener that also calls ctaClicked.
 */
package gr.dorvovik.box.boxCode.fragments.contests

import android.os.Handler
import android.os.Looper
import android.view.View

class ContestDetailsFragmentSetUpCTAButtonInlinedSetOnSingleClickListenerDefaultClosure4(
    private val target: View,
    private val timeout: Long,
    private val fragment: ContestDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!target.isEnabled) {
            return
        }

        // Saved after the guard, so the value is true and the post below always re-enables the
        // view once timeout ms have passed.
        val enabled = target?.isEnabled ?: true
        target?.isEnabled = false

        // Restore the previous enabled state once the timeout has passed
        Handler(Looper.getMainLooper()).postDelayed({ target?.isEnabled = enabled }, timeout)
        fragment.ctaClicked()
    }
}
