package gr.dorvovik.box.boxCode.profile

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Single-click listener for the profile image.
 */
class ProfileFragmentUpdateUIInlinedSetOnSingleClickListenerDefaultClosure(
    private val target: View,
    private val timeout: Long,
    private val fragment: ProfileFragment
): View.OnClickListener {
    override fun onClick(v: View) {
        // A click arriving while the view is still disabled from an earlier click is dropped,
        // which is what makes the listener single-click.
        if (target.isEnabled.not()) {
            return
        }
        // The view is enabled at this point, so the restored state is always true.
        val shouldEnable = target?.isEnabled ?: true

        // Disable the view and restore its state after the timeout
        target?.isEnabled = false
        // Runs on the main looper because view state must change on the UI thread; the view stays
        // disabled for timeout milliseconds.
        Handler(Looper.getMainLooper()).postDelayed(EnableViewRunnable(target, shouldEnable), timeout)
        fragment.viewModel.onProfileImageClick()
    }
}
