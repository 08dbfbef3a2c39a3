/*
 * Selects the profile tab and then sets the shared profile prefs so that their openScreen is the
 * FAQs screen.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel

/**
 * Opens the FAQs screen
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x3(
    private val activity: BottomNavigationActivity
) : () -> Unit {

    override fun invoke() {
        activity.selectTab(
            fragment = activity.profileFragment,
            menuId = R.id.navigation_profile
        )

        // Set profile prefs to show Faqs
        ViewModelPrefs.profilePrefs = (ViewModelPrefs.profilePrefs ?: KmmProfileViewModel.Prefs()).copy(
            openScreen = KmmMenuItem.Type.Faqs()
        )
    }
}
