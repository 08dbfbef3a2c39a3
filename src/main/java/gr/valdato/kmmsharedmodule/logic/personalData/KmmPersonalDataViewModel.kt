/*
 * Builds the personal data menu from the logged-in flag in its prefs, sorted by each type's
 * priority, and turns item clicks into open events. init sends a preset openScreen through the
 * same click handler, so it opens its screen with the same event a tap would send.
 */
package gr.valdato.kmmsharedmodule.logic.personalData

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

/**
 * Personal data screen opened from the profile: privacy information and trackers for everyone,
 * personalisation terms and profile deletion for a logged-in user. A screen requested through
 * openScreen opens as soon as the view model starts.
 */
class KmmPersonalDataViewModel(
    override val prefs: Prefs? = ViewModelPrefs.personalDataPrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmPersonalDataViewModel.Prefs, KmmPersonalDataState, KmmPersonalDataEvent>() {

    @Serializable
    data class Prefs(
        val isUserLoggedIn: Boolean = false,
        val openScreen: KmmMenuItem.Type.PersonalDataType? = null,
    ) : BaseViewModelPrefs {
        /**
         * Clears the shared personalDataPrefs entry, so a later instance starts with no logged-in
         * flag and no preset screen.
         */
        override fun clear() {
            ViewModelPrefs.personalDataPrefs = null
        }
    }

    override fun init() {
        // Missing prefs count as logged out, which leaves only the two items shown to everyone.
        val isUserLoggedIn = prefs?.isUserLoggedIn ?: false
        initState(
            KmmPersonalDataState(
                isUserLoggedIn = isUserLoggedIn,
                menuItemsList = createMenuList(isUserLoggedIn)
            )
        )
        // Called after initState. The built item carries only its type, because onMenuItemClick
        // reads nothing else from it.
        prefs?.openScreen?.let { onMenuItemClick(KmmMenuItem(menuType = it)) }
    }

    private fun createMenuList(isUserLoggedIn: Boolean): List<KmmMenuItem> {
        val list = mutableListOf(
            KmmMenuItem(
                menuType = KmmMenuItem.Type.PersonalDataType.PrivacyInfo,
                label = getStringRes(MR.strings.personal_data_info_title)
            ),
            KmmMenuItem(
                menuType = KmmMenuItem.Type.PersonalDataType.Trackers,
                label = getStringRes(MR.strings.personal_data_trackers_title)
            )
        )
        if (isUserLoggedIn) {
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.PersonalDataType.PersonalizationTerms,
                    label = getStringRes(MR.strings.personal_data_gdpr_consent_title)
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.PersonalDataType.DeleteProfile,
                    label = getStringRes(MR.strings.personal_data_delete_profile_title)
                )
            )
        }
        // The displayed order comes from menuType.priority rather than insertion order. Items with
        // equal priority keep their insertion order, because sortedBy is stable.
        return list.sortedBy { it.menuType.priority }
    }

    /**
     * Each of the four personal data types maps to one event; any other menu type is ignored.
     */
    fun onMenuItemClick(menuItem: KmmMenuItem) {
        when (menuItem.menuType) {
            is KmmMenuItem.Type.PersonalDataType.PrivacyInfo -> sendEvent(KmmPersonalDataEvent.OpenPrivacyInfo)
            is KmmMenuItem.Type.PersonalDataType.Trackers -> sendEvent(KmmPersonalDataEvent.OpenTrackers)
            is KmmMenuItem.Type.PersonalDataType.PersonalizationTerms -> sendEvent(KmmPersonalDataEvent.OpenPersonalizationTerms)
            is KmmMenuItem.Type.PersonalDataType.DeleteProfile -> sendEvent(KmmPersonalDataEvent.OpenDeleteProfile)
            else -> {}
        }
    }
}
