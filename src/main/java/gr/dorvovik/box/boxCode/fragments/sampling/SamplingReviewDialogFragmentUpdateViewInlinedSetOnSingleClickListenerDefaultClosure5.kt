/*
 * Throttled click listener that opens the sample's terms in a web view screen. The target view is
 * disabled for the timeout. The terms are then read from the fragment's view model and, when
 * present and not empty, passed with the research_terms string resource to WebViewActivity.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure5(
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
            TermsEnableRunnable(targetView, oldEnabled),
            timeout
        )

        val sample = fragment.viewModel?.sample
        val terms = sample?.terms
        // A missing view model, sample or terms, or empty terms, starts nothing; the view is still
        // re-enabled after the timeout.
        if (null != terms && (terms.isNotEmpty() == true)) {
            fragment.requireContext()?.let {

                fragment.startActivity(
                    WebViewActivity.getInstance(
                        it,
                        MR.strings.research_terms.getStringRes(),
                        terms
                    )
                )
            }
        }

    }

}
