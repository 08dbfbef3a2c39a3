/*
 * Accepts a click only while the target view is enabled, disables the view for the timeout, and
 * asks the fragment's view model to submit the review.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.os.Handler
import android.os.Looper
import android.view.View

class SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure3(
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
            SubmitEnableRunnable(targetView, oldEnabled),
            timeout
        )

        // With a null view model nothing is submitted, though the view still re-enables.
        fragment.viewModel?.submitReview()
    }
}
