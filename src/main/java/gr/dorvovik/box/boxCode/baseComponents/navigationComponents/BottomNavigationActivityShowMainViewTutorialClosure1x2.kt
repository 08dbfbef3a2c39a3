/*
 * Logs the click_tutorial_end analytics event inside the activity's runOnIOThread helper each time
 * this callback is invoked.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

internal class BottomNavigationActivityShowMainViewTutorialClosure1x2(private val activity: BottomNavigationActivity) : () -> Unit {
    override fun invoke() {
        activity.runOnIOThread {
            FirebaseUtilities.logEvent("click_tutorial_end")
        }
    }
}
