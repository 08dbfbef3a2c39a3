/*
 * Builds the settings menu from preferences left in the shared ViewModelPrefs slot, and turns item
 * taps into navigation events. By default the constructor reads settingsPrefs once. init takes the
 * logged-in flag from those prefs and passes initState a state whose menu comes from
 * createMenuList. Later, onMenuItemClick maps the tapped item's type to a KmmSettingsClickEvent
 * through sendEvent.
 */
package gr.valdato.kmmsharedmodule.logic.settings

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
 * Settings screen opened from the profile: language (when more than one is supported, showing the
 * selected one), appearance, and security for a logged-in user.
 */
class KmmSettingsViewModel(
    override val prefs: Prefs? = ViewModelPrefs.settingsPrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmSettingsViewModel.Prefs, KmmSettingsState, KmmSettingsClickEvent>() {

    /**
     * Inputs for the screen, read once at construction. With no prefs at all, the screen behaves
     * as logged out with a single supported language.
     */
    @Serializable
    data class Prefs(
        val isUserLoggedIn: Boolean = false,
        val selectedLanguageFriendlyName: String = "",
        val supportedLanguagesCounter: Int = 1,
    ) : BaseViewModelPrefs {
        /**
         * This only empties the shared slot. A view model that already read its prefs keeps them,
         * so only view models built afterwards see null.
         */
        override fun clear() {
            ViewModelPrefs.settingsPrefs = null
        }
    }

    override fun init() {
        // Null prefs count as logged out, which hides the Security item.
        val isUserLoggedIn = prefs?.isUserLoggedIn ?: false
        initState(
            KmmSettingsState(
                isUserLoggedIn = isUserLoggedIn,
                menuItemsList = createMenuList(isUserLoggedIn)
            )
        )
    }

    /**
     * Collects the items that apply, then orders them by type priority, so the order of the add
     * calls has no effect. Example: counter 2, name "", logged in gives Language with null
     * notificationText, DarkMode and Security. Defaults give DarkMode only.
     */
    private fun createMenuList(isUserLoggedIn: Boolean): List<KmmMenuItem> {
        val list = mutableListOf<KmmMenuItem>()
        // Language appears only when more than one language is supported. A missing counter counts
        // as 1, so no Language item.
        if ((prefs?.supportedLanguagesCounter ?: 1) > 1) {
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.SettingsDataType.Language,
                    label = getStringRes(MR.strings.settings_language_item_title),
                    notificationText = prefs?.selectedLanguageFriendlyName?.takeIf { it.isNotEmpty() }
                )
            )
        }
        // DarkMode is the one item that is always present.
        list.add(
            KmmMenuItem(
                menuType = KmmMenuItem.Type.SettingsDataType.DarkMode,
                label = getStringRes(MR.strings.settings_dark_mode_title)
            )
        )
        if (isUserLoggedIn) {
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.SettingsDataType.Security,
                    label = getStringRes(MR.strings.settings_security_title)
                )
            )
        }
        // sortedBy is stable, so items with equal priority keep their insertion order.
        return list.sortedBy { it.menuType.priority }
    }

    fun onMenuItemClick(menuItem: KmmMenuItem) {
        // Types that are not settings types send no event.
        when (menuItem.menuType) {
            is KmmMenuItem.Type.SettingsDataType.Language -> sendEvent(KmmSettingsClickEvent.OpenLanguage)
            is KmmMenuItem.Type.SettingsDataType.DarkMode -> sendEvent(KmmSettingsClickEvent.OpenDarkMode)
            is KmmMenuItem.Type.SettingsDataType.Security -> sendEvent(KmmSettingsClickEvent.OpenSecurity)
            else -> {}
        }
    }
}
