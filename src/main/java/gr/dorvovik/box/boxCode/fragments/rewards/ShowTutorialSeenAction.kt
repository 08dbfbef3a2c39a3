/*
 * Lambda that saves true under the preference key hasSeenRewardsTutorial and returns Unit.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil

val ShowTutorialSeenAction = {
    SharedPreferencesUtil.saveSharedPreference(true, "hasSeenRewardsTutorial")
    Unit
}
