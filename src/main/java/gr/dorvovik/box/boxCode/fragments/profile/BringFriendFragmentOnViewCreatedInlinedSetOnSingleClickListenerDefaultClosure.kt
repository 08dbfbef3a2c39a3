/*
 * Handles taps on the referral invite view. It disables the tapped view and posts a separate
 * callback, built from the view and its earlier enabled state, to run after `timeout`
 * milliseconds. It then disables the fragment's invite button, logs a click event and shares the
 * referral code as a dynamic link. The invite button stays disabled until the share's completion
 * lambda runs.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.os.Handler
import android.view.View
import gr.dorvovik.box.boxCode.helpers.FirebaseShareHelper
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

class BringFriendFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure(
    private val clickedView: View,
    private val timeout: Long,
    private val fragment: BringFriendFragment
) : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        // Ignores taps while the view is still disabled from an earlier tap.
        if (!clickedView.isEnabled) {
            return
        }
        // Block further clicks until the timeout restores the previous state
        val isEnabled = clickedView.isEnabled
        clickedView.isEnabled = false
        Handler().postDelayed(
            BringFriendFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure1x1(clickedView, isEnabled),
            timeout
        )
        fragment.binding?.bringFriendButton?.isEnabled = false
        FirebaseUtilities.logEvent(
            "click_invite_now",
        )

        // A null code text goes through getOrEmpty before sharing; the trailing lambda turns the
        // invite button back on.
        FirebaseShareHelper.sharedInstance
            .shareDynamicLink(getOrEmpty(fragment.binding?.codeValue?.text?.toString()), fragment) {
                fragment.binding?.bringFriendButton?.isEnabled = true
            }
    }
}
