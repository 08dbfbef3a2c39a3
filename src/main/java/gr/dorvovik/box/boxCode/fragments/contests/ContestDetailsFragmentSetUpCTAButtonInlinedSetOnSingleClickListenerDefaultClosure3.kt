/*
 * A click listener that throttles taps like the other CTA listeners, then asks the fragment to
 * show its reject-gift dialog.
 */
package gr.dorvovik.box.boxCode.fragments.contests

import android.os.Handler
import android.os.Looper
import android.view.View

class ContestDetailsFragmentSetUpCTAButtonInlinedSetOnSingleClickListenerDefaultClosure3(
    private val target: View,
    private val timeout: Long,
    private val fragment: ContestDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!target.isEnabled) {
            return
        }

        val enabled = target?.isEnabled ?: true
        target?.isEnabled = false

        // Restore the previous enabled state once the timeout has passed
        Handler(Looper.getMainLooper()).postDelayed({ target?.isEnabled = enabled }, timeout)
        // The dialog call comes after the delayed re-enable has been posted, so the view's state
        // is restored however the dialog is handled.
        fragment.showRejectGiftDialog()
    }
}
