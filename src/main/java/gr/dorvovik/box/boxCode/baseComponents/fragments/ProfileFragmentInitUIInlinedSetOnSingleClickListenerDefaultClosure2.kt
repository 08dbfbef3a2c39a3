/*
 * Same single-tap guard for the profile photo: it disables the view for the timeout, logs the
 * photo click and then clicks the fragment's avatar component.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.profile.ProfileFragment
import android.os.Handler
import android.view.View
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

class ProfileFragmentInitUIInlinedSetOnSingleClickListenerDefaultClosure2(
    private val clickedView: View,
    private val timeout: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!clickedView.isEnabled) return
        val enabled = clickedView.isEnabled
        clickedView.isEnabled = false
        // The Handler uses the calling thread's looper; the view gets its earlier enabled state
        // back after timeout milliseconds.
        Handler().postDelayed({ clickedView.isEnabled = enabled }, timeout)
        FirebaseUtilities.logEvent("click_profile_photo")
        fragment.binding?.avatarComponent?.performClick()
    }
}
