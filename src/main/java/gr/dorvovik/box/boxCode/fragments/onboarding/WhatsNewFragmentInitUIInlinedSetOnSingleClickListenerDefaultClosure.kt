/*
 * Click listener that debounces taps by disabling the view for the timeout. It then either
 * continues through didAcceptTerms or opens the terms screen, and logs the click with the pager's
 * current page.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import android.os.Handler
import android.os.Looper
import android.view.View

import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

class WhatsNewFragmentInitUIInlinedSetOnSingleClickListenerDefaultClosure(
    private val clickedView: View,
    private val timeout: Long,
    private val fragment: WhatsNewFragment
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Taps that arrive while the view is disabled, including any inside the timeout window,
        // are dropped.
        if (clickedView.isEnabled) {
            // Inside this branch the saved value is always true, so the delayed post re-enables
            // the view.
            val isEnabled = clickedView.isEnabled
            clickedView.isEnabled = false
            // re-enable the view once the timeout has passed
            Handler(Looper.getMainLooper())
                .postDelayed({ clickedView.isEnabled = isEnabled }, timeout)
            if (UserSingleton.sharedInstance.hasAcceptedTerms())
                fragment.didAcceptTerms(false)
            else
                fragment.openTermsNConditions(false)
            FirebaseUtilities.logEvent(
                "click_start_ordering_onboarding",
                "current_position" to fragment.binding?.viewPager?.currentItem,
                true
            )
        }
    }
}
