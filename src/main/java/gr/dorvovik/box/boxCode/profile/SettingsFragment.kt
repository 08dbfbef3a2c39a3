/*
 * Runs a settings screen: the injected shared view model pushes state into onUpdateState, which
 * sets the header and redraws a Compose menu, and menu clicks come back as events to
 * onTriggerEvent. Those events open the security activity for a result, or a
 * SettingsCategoryFragment pop-up for dark mode or language. Each pop-up gets a list of
 * SettingsCategoryItem rows with the current choice marked, plus a callback that applies the row
 * picked. A security result of request 1004 with result code -2 logs the user out and restarts at
 * the splash screen.
 */
package gr.dorvovik.box.boxCode.profile

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdato.radd.RADDSystem
import com.valdato.radd.RADDThemeType
import com.valdato.radd.getNeutralScheme
import com.valdato.radd.tokens.RADDTheme
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.boxCode.fragments.profile.SettingsCategoryFragment
import gr.dorvovik.box.boxCode.helpers.LanguageSelectionHelper
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.models.SettingsCategoryItem
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.restartApp
import gr.dorvovik.box.databinding.SettingsFragmentBinding
import gr.dorvovik.id.sdk.ui.flow.security.SecurityActivity
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.settings.KmmSettingsClickEvent
import gr.valdato.kmmsharedmodule.logic.settings.KmmSettingsState
import gr.valdato.kmmsharedmodule.logic.settings.KmmSettingsViewModel
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

class SettingsFragment : BaseViewModelFragment<KmmSettingsViewModel, KmmSettingsState, KmmSettingsClickEvent, SettingsFragmentBinding>(false, true, true, true) {
    /**
     * Public override of the base class's view model, resolved through Koin when first read.
     */
    public override val viewModel: KmmSettingsViewModel by inject()
    private val userRepo by inject<UserRepository>()
    /**
     * Starts from the last saved language code, also after the system recreates the fragment.
     */
    private var selectedLanguageCode = KmmLanguageManager.lastSavedLanguageCode
    /**
     * Copied into a new list, so changes to this list do not touch the configuration; it is empty
     * when the configuration or its languages are null, and the language pop-up then has no rows.
     */
    private var supportedLanguages: ArrayList<KmmConfigurationModel.Language> =
        Singleton.sharedInstance.getConfiguration()?.languages?.let { languages -> ArrayList(languages) } ?: ArrayList()

    companion object {
        // The two assignments repeat the field initializers, so the instance holds the language
        // code and configuration current when this is called.
        fun getInstance(): SettingsFragment {
            val settingsFrag = SettingsFragment()
            settingsFrag.isModal = false

            val lastSelectedLanguage = KmmLanguageManager.lastSavedLanguageCode
            settingsFrag.selectedLanguageCode = lastSelectedLanguage

            val configuration = Singleton.sharedInstance.getConfiguration()
            settingsFrag.supportedLanguages = configuration?.languages?.let { languages ->
                ArrayList(languages)
            } ?: ArrayList()
            return settingsFrag
        }
    }

    private fun createDarkModeSettingsItems(): ArrayList<SettingsCategoryItem> {
        // May be null, and a null theme counts as SYSTEM further down.
        val currentRADTheme = RADDSystem.getCurrentThemeType()

        val arrayList = ArrayList<SettingsCategoryItem>()
        // Despite its name, this flag only says whether the device supports dark mode. When it
        // does, selection follows the stored theme type and a SYSTEM row is added. Otherwise
        // selection follows the app's real dark state and there are only two rows. Example:
        // support present, theme null, so DARK and LIGHT are unselected and SYSTEM is selected.
        val isSystemDefaultSelected = DarkModeUtils.systemSupportsDarkMode()
        val darkModeText = getStringRes(MR.strings.dark_mode_active)
        val darkModeSelected = if (isSystemDefaultSelected) {
            currentRADTheme == RADDThemeType.DARK
        } else {
            DarkModeUtils.isAppInDarkMode(requireContext())
        }
        // The type name "DARK" must match the branch in openDarkThemeSettings that handles it; the
        // same holds for "LIGHT" and "SYSTEM".
        arrayList.add(SettingsCategoryItem("DARK", darkModeText, null, false, darkModeSelected))

        val lightModeText = getStringRes(MR.strings.dark_mode_inactive)
        val lightModeSelected = if (isSystemDefaultSelected) {
            currentRADTheme == RADDThemeType.LIGHT
        } else {
            !DarkModeUtils.isAppInDarkMode(requireContext())
        }
        arrayList.add(SettingsCategoryItem("LIGHT", lightModeText, null, false, lightModeSelected))

        if (isSystemDefaultSelected) {
            val systemModeText = getStringRes(MR.strings.dark_mode_system)
            val subTitle = getStringRes(MR.strings.dark_mode_system_subtitle)
            val systemModeSelected = currentRADTheme == null || currentRADTheme == RADDThemeType.SYSTEM
            arrayList.add(SettingsCategoryItem("SYSTEM", systemModeText, subTitle, false, systemModeSelected))
        }
        return arrayList
    }

    private fun createLanguageSettingsItems(): ArrayList<SettingsCategoryItem> {
        val arrayList = ArrayList<SettingsCategoryItem>()
        // One row per language, marked selected when its code equals selectedLanguageCode; the
        // code is stored as the type name, so the click callback gets it back.
        for (supportedLanguage in supportedLanguages) {
            arrayList.add(
                SettingsCategoryItem(
                    supportedLanguage.languageCode,
                    supportedLanguage.friendlyName,
                    null,
                    false,
                    (supportedLanguage.languageCode == selectedLanguageCode)
                )
            )
        }
        return arrayList
    }

    private fun openDarkThemeSettings() {
        // Branches on the row's type name; any name other than DARK or LIGHT takes the
        // system-default path.
        val sCFrag: (item: SettingsCategoryItem) -> Unit = { item ->
            when (item.itemTypeName) {
                "DARK" -> {
                    // Read before the theme changes, then read again after setupInAppThemeFromRAD.
                    // Example: app already dark and DARK picked gives true and true, so the bars
                    // update without animation.
                    val isCurrentlyInDarkMode = DarkModeUtils.isAppInDarkMode(requireContext()) // Old value

                    RADDSystem.setTheme(requireContext(), themeType = RADDThemeType.DARK) // New value

                    DarkModeUtils.setupInAppThemeFromRAD(requireContext(), RADDThemeType.DARK)

                    // The analytics event is sent on the IO thread so the click handler does not
                    // wait for it.
                    runOnIOThread {
                        FirebaseUtilities.logEvent("click_dark_mode")
                    }

                    val isStillInDarkMode = DarkModeUtils.isAppInDarkMode(requireContext())

                    // The bars are animated only when the dark mode state actually changed
                    updateSystemBarsColorWithRAD(withAnimation = isCurrentlyInDarkMode != isStillInDarkMode)
                }

                "LIGHT" -> {
                    val isCurrentlyInDarkMode = DarkModeUtils.isAppInDarkMode(requireContext()) // Old value

                    RADDSystem.setTheme(requireContext(), themeType = RADDThemeType.LIGHT) // New value

                    DarkModeUtils.setupInAppThemeFromRAD(requireContext(), RADDThemeType.LIGHT)

                    runOnIOThread {
                        FirebaseUtilities.logEvent("click_light_mode")
                    }

                    val isStillInDarkMode = DarkModeUtils.isAppInDarkMode(requireContext())

                    updateSystemBarsColorWithRAD(withAnimation = isCurrentlyInDarkMode != isStillInDarkMode)
                }

                else -> { // "SYSTEM"
                    val isCurrentlyInDarkMode = DarkModeUtils.isAppInDarkMode(requireContext())

                    // Unlike the other two branches, this makes one call in place of setTheme plus
                    // setupInAppThemeFromRAD.
                    DarkModeUtils.setDefaultSystemThemeWithRADSafe(requireContext())

                    runOnIOThread {
                        FirebaseUtilities.logEvent("click_system_default_mode")
                    }

                    val isStillInDarkMode = DarkModeUtils.isAppInDarkMode(requireContext())

                    updateSystemBarsColorWithRAD(withAnimation = isCurrentlyInDarkMode != isStillInDarkMode)
                }
            }
        }
        // The items are built now, so their selected flags match the theme at the moment the
        // pop-up opens.
        val newFragment = SettingsCategoryFragment.getInstance(
            headerTitle = getStringRes(MR.strings.settings_dark_mode_title),
            menuItems = createDarkModeSettingsItems(),
            doWithWhenOnCategoryClick = sCFrag,
            isForChangingDarkMode = true,
        )
        startFragmentAsPopUp(
            newFragment,
            "DarkModeSettingsFragment",
        )
    }

    private fun openLanguageSettings() {
        // Passes the picked code and the supported list to the helper, with a lambda that restarts
        // the app through the current activity. selectedLanguageCode is not updated here.
        val languageSelected = { item: SettingsCategoryItem ->
            LanguageSelectionHelper.setUserPreferredLanguageFromSettings(
                userRepo,
                item.itemTypeName,
                supportedLanguages,
                {
                    restartApp(getActivity())
                },
                null,
            )
        }
        val newFragment = SettingsCategoryFragment.getInstance(
            headerTitle = getStringRes(MR.strings.settings_language_title),
            menuItems = createLanguageSettingsItems(),
            doWithWhenOnCategoryClick = languageSelected,
            isForChangingDarkMode = false,
        )
        startFragmentAsPopUp(
            newFragment,
            "LanguageSettingsFragment",
        )
    }

    private fun updateUI(kmmSettingsState: KmmSettingsState) {
        // Replaces the composable content on each state; does nothing when the binding is null.
        binding?.menuItemListView?.setContent { SettingsFragmentUpdateUIClosure(kmmSettingsState, this@SettingsFragment)() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1004 is the request code used when opening SecurityActivity in onTriggerEvent.
        if (requestCode == 1004 && resultCode == -2) {
            showProgressBar(true)
            // The activity is held weakly, so a long logout does not keep it alive. onFinish only
            // acts if the fragment still has an activity.
            LoginManager.getSharedInstance().logout(
                activityRef = WeakReference(getActivity() as? BaseActivity),
                onFinish = {
                    if (getActivity() != null) {
                        showProgressBar(false)
                        val intent = Intent(getActivity(), SplashScreenActivity::class.java)
                        // The splash screen receives this flag with the new intent.
                        intent.putExtra("UserDidLogout", true)
                        startActivity(intent)
                        // Finishing the current activity means back navigation cannot return to
                        // settings after logout.
                        getActivity()?.finish()
                    }
                }
            )
        }
    }

    override fun onRADChanges(radTheme: RADDTheme) {
        super.onRADChanges(radTheme)
        // Re-applies colours so the background follows the new theme.
        setupUIColorsFromRAD()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        // Paints the root with the neutral scheme's background; nothing happens when the view is
        // not bound.
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsFragmentBinding {
        // Not attached here; the fragment's container takes the returned root.
        return SettingsFragmentBinding.inflate(inflater, container, false)
    }

    override fun onTriggerEvent(event: KmmSettingsClickEvent) {
        when (event) {
            is KmmSettingsClickEvent.OpenSecurity -> {
                val intent = Intent(getContext(), SecurityActivity::class.java)
                // The result is handled in onActivityResult under the same code.
                startActivityForResult(intent, 1004)
            }

            is KmmSettingsClickEvent.OpenDarkMode -> {
                openDarkThemeSettings()
            }

            is KmmSettingsClickEvent.OpenLanguage -> {
                openLanguageSettings()
            }
        }
    }

    override fun onUpdateState(state: KmmSettingsState) {
        // The header is set before the menu is redrawn from the same state.
        setHeaderTitle(state.fragmentTitle)
        updateUI(state)
    }
}
