/*
 * Handles a click by disabling the target view, posting its re-enabling to the main thread after
 * the timeout, then setting the fragment's state to 1 and refreshing its view.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.os.Handler
import android.os.Looper
import android.view.View

class SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure(
    private val targetView: View,
    private val timeout: Long,
    private val fragment: SamplingReviewDialogFragment
) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        // Clicks that arrive before the timeout ends find the view disabled and are dropped here.
        if (!targetView.isEnabled) {
            return
        }

        val oldEnabled = targetView?.isEnabled ?: true
        targetView?.isEnabled = false

        Handler(Looper.getMainLooper()).postDelayed(
            SetStateEnableRunnable(targetView, oldEnabled),
            timeout
        )

        fragment.setState(1)
        fragment.updateView()
    }
}
