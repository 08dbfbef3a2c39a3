/*
 * Reaches SettingsActivity the way a user does, through the profile tab's Settings item, then
 * drives SettingsFragment's view model over three rows: language, dark mode and security.
 * update(null) clears the configuration from memory so the language list is the restored one, and
 * profile prefs with a two-language count are set before the host is built. The language steps are
 * ordered: choosing the saved language must start nothing, then the other language must restart at
 * the splash, change KmmLanguageManager's saved code and reach the backend's user record. The back
 * stack is popped before dark mode, and security must start the ID SDK's SecurityActivity.
 */
package gr.dorvovik.box.boxCode.profile

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdato.radd.RADDSystem
import com.valdato.radd.RADDThemeType
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.SettingsActivity
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.id.sdk.ui.flow.security.SecurityActivity
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings from the profile tab: language, dark mode and the ID SDK's security screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    /**
     * Pops started intents off the application's queue, skipping those with no component, and
     * returns the first one that names an activity, or null once the queue is empty.
     */
    private fun nextScreen(): Intent? {
        var next: Intent?
        do next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity while (next != null && next.component == null)
        return next
    }

    /** Taps a row of the choice list the settings screen pops up (languages in the configuration's order; dark first). */
    private fun SettingsActivity.choose(tag: String, position: Int) {
        // The choice list is a fragment found by tag and is awaited until its view exists.
        SignedInSession.waitFor { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val list = supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list is measured and laid out by hand at 1080 by 1920 so its rows get view holders;
        // without a layout pass, findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun changesTheLanguageAndTheThemeAndOpensSecurity() {
        SignedInSession.loadConfiguration()
        SignedInSession.signIn()
        // the app was started again: the configuration comes back from what the last start saved
        Singleton.sharedInstance.update(null)
        val languages = Singleton.sharedInstance.getConfiguration()?.languages.orEmpty()
        // Both language steps need exactly two entries: one matching the saved code and one other.
        assertEquals(2, languages.size)
        // the splash's profile prefs: a signed-in user, two languages to pick from
        ViewModelPrefs.profilePrefs = KmmProfileViewModel.Prefs(true, "Maria", 0, "English", languages.size)
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 })
        val host = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        host.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_profile
        val profile = host.profileFragment
        SignedInSession.waitFor { profile.viewModel.currentState?.menuItemsList.orEmpty().any { it.menuType is KmmMenuItem.Type.Settings } }
        // Drains activities started while the host came up, so the next one seen is the one the
        // Settings click opens.
        while (nextScreen() != null) Unit
        profile.viewModel.onMenuItemClick(profile.viewModel.currentState!!.menuItemsList.first { it.menuType is KmmMenuItem.Type.Settings })
        var intent: Intent? = null
        SignedInSession.waitFor { intent = nextScreen(); intent != null }
        assertEquals(SettingsActivity::class.java.name, intent!!.component!!.className)

        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val settings = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsFragment
        // Waits for the three settings rows this test uses: language, dark mode and security.
        SignedInSession.waitFor { settings.viewModel.currentState?.menuItemsList.orEmpty().size == 3 }
        // Local helper that clicks the first current settings item of the given type through the
        // view model.
        fun open(type: Class<out KmmMenuItem.Type>) =
            settings.viewModel.onMenuItemClick(settings.viewModel.currentState!!.menuItemsList.first { type.isInstance(it.menuType) })

        // the language in use again changes nothing: no restart
        open(KmmMenuItem.Type.SettingsDataType.Language::class.java)
        // The row tapped is the saved language's position in the configuration's list; if the
        // saved code were absent, indexOfFirst would give -1 and no view holder would be found.
        activity.choose("LanguageSettingsFragment", languages.indexOfFirst { it.languageCode == KmmLanguageManager.lastSavedLanguageCode })
        // A condition that is never true turns waitUntil into a plain two-second wait, giving any
        // restart time to be started before the queue is checked.
        SignedInSession.waitUntil(2) { false }
        assertEquals(null, nextScreen())

        // another language is sent to the stand-in as the user's preference, and the app starts again at the splash
        val other = languages.first { it.languageCode != KmmLanguageManager.lastSavedLanguageCode }.languageCode
        activity.choose("LanguageSettingsFragment", languages.indexOfFirst { it.languageCode == other })
        var restart: Intent? = null
        SignedInSession.waitFor { restart = nextScreen(); restart != null }
        assertEquals(SplashScreenActivity::class.java.name, restart!!.component!!.className)
        assertEquals(other, KmmLanguageManager.lastSavedLanguageCode)
        // The backend's own record of the user is read with the app's token, so the preference is
        // confirmed on the server and not only locally.
        val me = SignedInSession.call("GET", "api/users/me", null, UserSingleton.sharedInstance.getBoxToken())
        assertEquals(other, me.getAsJsonObject("payload").getAsJsonObject("user").get("preferredLanguage").asString)

        // dark mode
        activity.supportFragmentManager.popBackStackImmediate()
        // With the language list popped off the back stack, dark mode's list opens from the
        // settings screen itself.
        open(KmmMenuItem.Type.SettingsDataType.DarkMode::class.java)
        // The theme is read from RADDSystem right after the tap with no wait, so choosing must
        // apply it at once.
        activity.choose("DarkModeSettingsFragment", 0)
        assertEquals(RADDThemeType.DARK, RADDSystem.getCurrentThemeType())

        // security is the ID SDK's screen
        open(KmmMenuItem.Type.SettingsDataType.Security::class.java)
        // The intent variable is reused; the security row leaves the app for the SDK's activity.
        SignedInSession.waitFor { intent = nextScreen(); intent != null }
        assertEquals(SecurityActivity::class.java.name, intent!!.component!!.className)
    }
}
