/*
 * Click listener for the profile photo that ignores repeat taps. It disables the view, re-enables
 * it after the timeout, logs a click event and forwards the tap to the avatar component.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.profile.ProfileFragment
import android.os.Handler
import android.view.View
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

class ProfileFragmentInitUIInlinedSetOnSingleClickListenerDefaultClosure(
    private val clickedView: View,
    private val timeout: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!clickedView.isEnabled) return
        // The restored value is always true, since a disabled view has already returned above.
        val enabled = clickedView.isEnabled
        clickedView.isEnabled = false
        Handler().postDelayed({ clickedView.isEnabled = enabled }, timeout)
        FirebaseUtilities.logEvent("click_profile_photo")
        fragment.binding?.avatarComponent?.performClick()
    }
}
