/*
 * Handles taps on the referral button by disabling the tapped view for `timeout` milliseconds. It
 * then turns the fragment's switch on and opens a coupon dialog in the fragment's child fragment
 * manager. The dialog's delegate turns the switch off again after a code is sent through the
 * fragment's request or when the dialog is dismissed. The continue button runs the fragment's main
 * action and leaves the switch unchanged.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.os.Handler
import android.view.View
import gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments.ReferralCouponDialogFragment

class BringFriendFragmentSetupReferralButtonInlinedSetOnSingleClickListenerDefaultClosure(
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
        if (!clickedView.isEnabled) {
            return
        }
        // Block further clicks until the timeout restores the previous state
        val isEnabled = clickedView.isEnabled
        clickedView.isEnabled = false
        Handler().postDelayed({
            // Restores the captured state, which is always true because the early return above
            // skips disabled views.
            clickedView.isEnabled = isEnabled
        }, timeout)
        fragment.binding?.buttonSwitch?.isChecked = true
        ReferralCouponDialogFragment.getInstance(object :
            ReferralCouponDialogFragment.ReferralCouponDialogFragmentDelegate {
            override fun onCTAPressed(code: String) {
                fragment.sendRequest(code)
                fragment.binding?.buttonSwitch?.isChecked = false
            }

            override fun onContiniouButtonPressed() {
                fragment.actionButtonClicked()
            }

            override fun onDialogDismissed() {
                fragment.binding?.buttonSwitch?.isChecked = false
            }

        }).showDialog(fragment.childFragmentManager)
    }
}
