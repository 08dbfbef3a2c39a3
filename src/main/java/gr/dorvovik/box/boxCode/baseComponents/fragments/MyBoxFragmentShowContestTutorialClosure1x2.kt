/*
 * Saves true under the "hasSeenContestsTutorial" preference key, then calls the optional dismiss
 * callback, which is skipped when null.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil

class MyBoxFragmentShowContestTutorialClosure1x2(private val dismissCallBack: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        SharedPreferencesUtil.saveSharedPreference(true, "hasSeenContestsTutorial")
        dismissCallBack?.invoke()
    }
}
