/*
 * Tests the profile tab inside BottomNavigationActivity by calling KmmProfileViewModel's
 * onMenuItemClick directly rather than tapping rows, and reads the outcome from the application
 * shadow's queue of started activities. Each test loads the configuration and selects a delivery
 * address before the host is built. It then selects the profile tab, waits until the view model's
 * menu is filled and empties the queue, so only activities started by later clicks are seen.
 * ViewModelPrefs.profilePrefs is shared state: the signed-in test seeds it and the guest test
 * writes an openScreen request into it. Both tests destroy the activity at the end.
 */
package gr.dorvovik.box.boxCode.profile

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.activities.ContactUsActivity
import gr.dorvovik.box.boxCode.activities.FAQsActivity
import gr.dorvovik.box.boxCode.activities.PersonalDataActivity
import gr.dorvovik.box.boxCode.activities.RewardsActivity
import gr.dorvovik.box.boxCode.activities.SettingsActivity
import gr.dorvovik.box.boxCode.activities.TermsActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The profile tab's menu opens each screen it lists; a guest is not sent to the personalisation terms;
 * an account's coupons item opens the rewards screen on its coupons tab.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    /** The next screen started, past the system's permission prompts. */
    private fun nextIntent(): Intent? {
        // Intents with no component are pulled off and skipped; the loop stops at the first intent
        // naming a class, or at null once the queue is empty.
        var next: Intent?
        do next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity while (next != null && next.component == null)
        return next
    }

    /**
     * Null means no further activity has been started.
     */
    private fun nextScreen(): String? = nextIntent()?.component?.className

    @Test
    fun theGuestMenuOpensItsScreens() {
        SignedInSession.loadConfiguration()
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 })
        val screen = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        val host = screen.get()
        host.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_profile
        val profile = host.profileFragment
        // Polls until the state lists more than one menu item; a null state counts as an empty
        // list.
        SignedInSession.waitFor { profile.viewModel.currentState?.menuItemsList.orEmpty().size > 1 }
        // Drains everything started while the host came up, so the first nextScreen in the loop
        // below returns what the click opened.
        while (nextScreen() != null) Unit

        // Keys are the menu types' classes, so each item is found with isInstance whether its type
        // is an object or a class.
        val screens = mapOf(
            KmmMenuItem.Type.Settings::class.java to SettingsActivity::class.java,
            KmmMenuItem.Type.TermsOfUse::class.java to TermsActivity::class.java,
            KmmMenuItem.Type.PersonalData::class.java to PersonalDataActivity::class.java,
            KmmMenuItem.Type.Faqs::class.java to FAQsActivity::class.java,
            KmmMenuItem.Type.ContactUs::class.java to ContactUsActivity::class.java,
        )
        for ((type, screen) in screens) {
            // first throws if the guest menu lacks one of these types, which fails the test.
            profile.viewModel.onMenuItemClick(profile.viewModel.currentState!!.menuItemsList.first { type.isInstance(it.menuType) })
            var opened: String? = null
            // opened keeps the intent seen by the last poll, because each nextScreen call removes
            // that intent from the queue.
            SignedInSession.waitFor { opened = nextScreen(); opened != null }
            assertEquals(screen.name, opened)
        }

        // a link asking for the personalisation terms is dropped for a guest
        ViewModelPrefs.profilePrefs = (ViewModelPrefs.profilePrefs ?: KmmProfileViewModel.Prefs())
            .copy(openScreen = KmmMenuItem.Type.PersonalDataType.PersonalizationTerms)
        // The view model is expected to consume the request by clearing openScreen; after that,
        // nothing may have been started.
        SignedInSession.waitFor { ViewModelPrefs.profilePrefs?.openScreen == null }
        assertNull(nextScreen())
        // the profile's view model stops listening to the shared prefs, which outlive the test
        screen.destroy()
    }

    @Test
    fun theCouponsItemOpensTheRewardsOnTheCouponsTab() {
        SignedInSession.loadConfiguration()
        SignedInSession.signIn()
        ViewModelPrefs.profilePrefs = KmmProfileViewModel.Prefs(true, "Maria", 0)
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 })
        val screen = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        val host = screen.get()
        host.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_profile
        val profile = host.profileFragment
        // Waits for the Coupon item itself rather than for a count, since that is the item clicked
        // below.
        SignedInSession.waitFor { profile.viewModel.currentState?.menuItemsList.orEmpty().any { it.menuType is KmmMenuItem.Type.Coupon } }
        while (nextScreen() != null) Unit

        profile.viewModel.onMenuItemClick(profile.viewModel.currentState!!.menuItemsList.first { it.menuType is KmmMenuItem.Type.Coupon })
        var opened: Intent? = null
        // Uses nextIntent rather than nextScreen, because the intent's extras are checked as well
        // as its class.
        SignedInSession.waitFor { opened = nextIntent(); opened != null }
        assertEquals(RewardsActivity::class.java.name, opened!!.component?.className)
        // tab 1 is the coupon wallet (0 would be the points page)
        assertEquals(1, opened!!.getIntExtra("SELECT_TAB", -1))
        // Signing out and destroying the activity keep this session and the prefs listener from
        // carrying into later tests.
        SignedInSession.signOut()
        screen.destroy()
    }
}
