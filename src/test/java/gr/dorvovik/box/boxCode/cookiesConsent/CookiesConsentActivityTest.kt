/*
 * A single Robolectric test walks the personal-data screen to the trackers screen and sets tracker
 * categories there. It reaches the personal-data fragment's view model through its getter by
 * reflection, then clicks the Trackers menu item and captures the intent that click starts.
 * CookiesConsentActivity is then built from that intent. Two categories are set through the
 * per-category fragment, which is opened and closed for each one, and the changes are saved.
 * Finally the test reads the stored TrackingDataPolicyModel to check each category and whether the
 * policy is still to be shown.
 */
package gr.dorvovik.box.boxCode.cookiesConsent

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.PersonalDataActivity
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.cookiesConsent.activities.CookiesConsentActivity
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerCategoryEnum
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackingDataPolicyModel
import gr.dorvovik.box.boxCode.fragments.profile.PersonalDataFragment
import gr.valdato.kmmsharedmodule.logic.personalData.KmmPersonalDataViewModel
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The trackers screen of personal data stores the categories the user sets; a necessary one stays on. */
@RunWith(RobolectricTestRunner::class)
class CookiesConsentActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    @Test
    fun storesTheCategoriesSetAndKeepsTheNecessaryOne() {
        SignedInSession.loadConfiguration()
        val personalData = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        // the rows are Compose items; their click goes to the screen's view model
        val viewModel = PersonalDataFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }
            .invoke(personalData.supportFragmentManager.findFragmentById(R.id.fragment_container)) as KmmPersonalDataViewModel
        SignedInSession.waitFor { viewModel.currentState?.menuItemsList.orEmpty().isNotEmpty() }
        // first throws if the menu has no Trackers item.
        viewModel.onMenuItemClick(viewModel.currentState!!.menuItemsList.first { it.menuType == KmmMenuItem.Type.PersonalDataType.Trackers })
        var intent: android.content.Intent? = null
        // The start is recorded on the application's shadow, which is read until an intent
        // appears.
        SignedInSession.waitFor { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        assertEquals(CookiesConsentActivity::class.java.name, intent!!.component!!.className)

        // Built with the captured intent, so whatever that intent carries reaches the trackers
        // screen.
        val activity = Robolectric.buildActivity(CookiesConsentActivity::class.java, intent).setup().get()
        val categories = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Lays out the list so the row at the given position has a view holder, then opens that
        // category's fragment and taps its activate button. It returns the switch state after the
        // tap, then goes back and waits for the fragment to be removed.
        fun setCategory(position: Int): Boolean {
            categories.measure(0, 0); categories.layout(0, 0, 1080, 1920)
            categories.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            SignedInSession.waitFor { activity.supportFragmentManager.findFragmentByTag("TRSetCategoryTrackerFragment")?.view != null }
            val screen = activity.supportFragmentManager.findFragmentByTag("TRSetCategoryTrackerFragment")!!.requireView()
            screen.findViewById<android.view.View>(R.id.activateButton)!!.performClick()
            val on = screen.findViewById<SwitchCompat>(R.id.trackerSwitch)!!.isChecked
            activity.onBackPressedDispatcher.onBackPressed()
            SignedInSession.waitFor { activity.supportFragmentManager.findFragmentByTag("TRSetCategoryTrackerFragment") == null }
            return on
        }
        // the categories in the order shown: general, necessary, performance, advertisement
        assertTrue(setCategory(1))
        assertTrue(setCategory(2))
        // Saving the changes finishes the activity, which the next line waits for.
        activity.findViewById<android.view.View>(R.id.saveChangesButton)!!.performClick()
        SignedInSession.waitFor { activity.isFinishing }

        val stored = TrackingDataPolicyModel.getModel().trackers.associate { it.enum to it.isEnabled }
        assertEquals(true, stored[TrackerCategoryEnum.Necessary])
        assertEquals(true, stored[TrackerCategoryEnum.Performance])
        // Advertisement was never opened, so it is stored as off.
        assertEquals(false, stored[TrackerCategoryEnum.Advertisement])
        // Once the categories are saved, the tracking policy no longer needs to be shown.
        assertFalse(TrackingDataPolicyModel.getModel().shouldShowTrackingPolicy())
    }
}
