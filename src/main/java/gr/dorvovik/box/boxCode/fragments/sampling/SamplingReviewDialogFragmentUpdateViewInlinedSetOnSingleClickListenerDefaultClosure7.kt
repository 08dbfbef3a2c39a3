/*
 * Dismisses the fragment on an accepted click, after disabling the target view and posting its
 * restoration to the main thread once the timeout passes.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.os.Handler
import android.os.Looper
import android.view.View

class SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure7(
    private val targetView: View,
    private val timeout: Long,
    private val fragment: SamplingReviewDialogFragment
) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        if (!targetView.isEnabled) {
            return
        }

        val oldEnabled = targetView?.isEnabled ?: true
        targetView?.isEnabled = false

        Handler(Looper.getMainLooper()).postDelayed(
            DismissEnableRunnable(targetView, oldEnabled),
            timeout
        )

        // Dismissing does not cancel the queued re-enable.
        fragment.dismiss()
    }
}
