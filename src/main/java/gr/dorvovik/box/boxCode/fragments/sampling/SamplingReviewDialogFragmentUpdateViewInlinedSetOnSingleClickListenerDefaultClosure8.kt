/*
 * Guards against repeated taps before dismissing the fragment: the target view is disabled, a
 * main-thread Handler restores it after the timeout, and dismiss is then called.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.os.Handler
import android.os.Looper
import android.view.View

class SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure8(
    private val targetView: View,
    private val timeout: Long,
    private val fragment: SamplingReviewDialogFragment
) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        if (!targetView.isEnabled) {
            return
        }

        // Always true past the guard, so the view comes back enabled.
        val oldEnabled = targetView?.isEnabled ?: true
        targetView?.isEnabled = false

        Handler(Looper.getMainLooper()).postDelayed(
            DismissButtonEnableRunnable(targetView, oldEnabled),
            timeout
        )

        fragment.dismiss()
    }
}
