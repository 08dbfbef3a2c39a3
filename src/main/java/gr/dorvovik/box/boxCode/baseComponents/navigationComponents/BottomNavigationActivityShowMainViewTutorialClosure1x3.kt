/*
 * Marks the main view tutorial as seen in shared preferences, then runs the optional dismiss
 * callback; a null callback skips that step.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil

internal class BottomNavigationActivityShowMainViewTutorialClosure1x3(private val dismissCallBack: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        SharedPreferencesUtil.saveSharedPreference(true, "hasSeenMainViewTutorial")
        dismissCallBack?.invoke()
    }
}
