/*
 * Closing the dialog only logs an analytics event and does no other work.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

class MyBoxFragmentAddNewUserRewardDialogIfNeededClosure2 internal constructor() : DismissDialogInterface {
    override fun closeDialog() {
        FirebaseUtilities.logEvent("onboarding_close_points")
    }
}
