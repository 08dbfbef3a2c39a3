package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel

/**
 * [BottomNavigationActivity.handleKmmDeepLink]'s profile branch. Selects the profile tab, then
 * brings the activity to the front, selects the tab again and points the profile prefs at
 * [KmmMenuItem.Type.PersonalDataType.PersonalizationTerms].
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x6(
    private val activity: BottomNavigationActivity,
) : () -> Unit {

    override fun invoke() {
        // The tab is selected before and again inside bringToFront, so the profile tab is current
        // both now and once the activity is in front.
        activity.selectTab(activity.profileFragment, R.id.navigation_profile)
        activity.bringToFront {
            activity.selectTab(activity.profileFragment, R.id.navigation_profile)
            val prefs = ViewModelPrefs.profilePrefs
            // With no saved prefs a default Prefs is used, so the menu item is always set; other
            // saved fields are kept by copy.
            ViewModelPrefs.profilePrefs = (prefs ?: KmmProfileViewModel.Prefs()).copy(
                openScreen = KmmMenuItem.Type.PersonalDataType.PersonalizationTerms
            )
        }
    }
}
