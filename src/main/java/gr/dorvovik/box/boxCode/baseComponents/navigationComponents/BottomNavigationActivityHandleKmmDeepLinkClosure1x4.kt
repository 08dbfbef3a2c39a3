/*
 * Selects the profile tab and then records Trackers as the openScreen in the shared profile prefs
 * held by ViewModelPrefs.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel

/**
 * Opens the Trackers screen
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x4(
    private val activity: BottomNavigationActivity
) : () -> Unit {

    override fun invoke() {
        activity.selectTab(
            fragment = activity.profileFragment,
            menuId = R.id.navigation_profile
        )

        // Set profile prefs to show Trackers
        ViewModelPrefs.profilePrefs = (ViewModelPrefs.profilePrefs ?: KmmProfileViewModel.Prefs()).copy(
            openScreen = KmmMenuItem.Type.PersonalDataType.Trackers
        )
    }
}
