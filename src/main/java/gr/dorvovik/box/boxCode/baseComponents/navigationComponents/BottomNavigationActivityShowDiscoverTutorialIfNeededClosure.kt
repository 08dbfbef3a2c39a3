/*
 * Invoking this shows nothing; it only stores true under the hasSeenSearchTutorial shared
 * preference key.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil

internal object BottomNavigationActivityShowDiscoverTutorialIfNeededClosure : () -> Unit {
    override fun invoke() {
        SharedPreferencesUtil.saveSharedPreference(true, "hasSeenSearchTutorial")
    }
}
