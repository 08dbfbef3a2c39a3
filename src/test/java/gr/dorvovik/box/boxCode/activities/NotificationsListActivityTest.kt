/*
 * Robolectric tests of the notifications inbox. The first test follows the app's real path. It
 * loads the configuration, signs in, fetches the inbox, stores the unread count in the profile
 * prefs and selects an address. It then opens the profile tab of BottomNavigationActivity and taps
 * the Notifications menu item. The intent that tap produces is used to start
 * NotificationsListActivity, whose rows are laid out and tapped. nextScreen drains the activities
 * Robolectric records as started, so the queue is emptied before each tap and only intents from
 * that tap are seen. The second test checks that NotificationModel reads numeric JSON values as
 * strings.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.core.model.TextContent
import com.google.android.material.bottomnavigation.BottomNavigationView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.NotificationSection
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.MOInboxModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.NotificationModel
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.helpers.NotificationsManager
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile tab's notifications list the inbox messages kept for the user; a promo message opens its promo. */
@RunWith(RobolectricTestRunner::class)
class NotificationsListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    /**
     * Pops recorded start intents, skipping any that have no component, and returns the first one
     * that names an activity, or null when the queue is empty.
     */
    private fun nextScreen(): Intent? {
        var next: Intent?
        do next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity while (next != null && next.component == null)
        return next
    }

    @Test
    fun listsTheKeptMessagesAndOpensThePromoOfOne() {
        SignedInSession.loadConfiguration()
        SignedInSession.signIn()
        // the splash reads the inbox after the profile, and the profile tab shows the unread count
        var fetched = false
        // The true argument and the callback come from the splash's call; the test only waits for
        // the callback to fire.
        NotificationsManager.sharedInstance.getInbox(true) { fetched = true }
        SignedInSession.waitFor { fetched }
        // The unread count is taken after the fetch above, because the menu item's badge text is
        // read from these prefs.
        ViewModelPrefs.profilePrefs = KmmProfileViewModel.Prefs(true, "Maria", NotificationsManager.sharedInstance.getUnreadCount())
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 })
        val host = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // Selecting the item switches the host to the profile tab, which makes profileFragment the
        // one that builds its menu.
        host.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_profile
        val profile = host.profileFragment
        // currentState can be null until the view model first emits, so orEmpty keeps the check
        // from throwing.
        SignedInSession.waitFor { profile.viewModel.currentState?.menuItemsList.orEmpty().any { it.menuType is KmmMenuItem.Type.Notifications } }
        val item = profile.viewModel.currentState!!.menuItemsList.first { it.menuType is KmmMenuItem.Type.Notifications }
        // the message asking for nothing to be kept is left out of the inbox
        assertEquals("2", item.notificationText)
        // Clears the intents started while the host set up, so the next intent found comes from
        // the menu click.
        while (nextScreen() != null) Unit
        profile.viewModel.onMenuItemClick(item)
        var intent: Intent? = null
        SignedInSession.waitFor { intent = nextScreen(); intent != null }

        // Starting the list with the intent from the menu click keeps any extras the profile
        // screen put into it.
        val activity = Robolectric.buildActivity(NotificationsListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // the message rows, under their date headers
        fun rows(): Map<String, android.view.View> {
            // Gives the list a fixed 1080 by 4000 pixel size and lays it out, so its rows are
            // bound as child views before they are read.
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            // Keeping only NotificationViewHolder rows drops the date headers. associateBy keeps
            // the rows in order, so the map's keys follow the rows from top to bottom.
            return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it) is NotificationSection.NotificationViewHolder }
                .associateBy { it.findViewById<TextView>(R.id.titleLabel)!!.text.toString() }
        }
        SignedInSession.waitFor { rows().size == 2 }
        // The order of the titles is the order of the rows on screen.
        assertEquals(listOf("Summer wraps are here", "New shops near you"), rows().keys.toList())

        // a message with nothing to open opens nothing; the promo message opens its promo
        while (nextScreen() != null) Unit
        // getValue throws when no row has that title.
        fun tap(title: String) = rows().getValue(title).performClick()
        tap("New shops near you")
        // A condition that is never true makes waitUntil idle the main looper for the full two
        // seconds, which gives any start triggered by the tap time to be recorded.
        SignedInSession.waitUntil(2) { false }
        assertNull(nextScreen())
        tap("Summer wraps are here")
        var promo: Intent? = null
        SignedInSession.waitFor { promo = nextScreen(); promo != null }
        assertEquals(PromoDetailsActivity::class.java.name, promo!!.component!!.className)
    }

    @Test
    fun aNumericPromoIdAndImageAreReadAsTheirDigits() {
        // Both values are JSON numbers, not strings.
        val payload = JSONObject("""{"promoId": 42, "squareImage": 7}""")
        // Only the JSON payload, the last argument, matters for the assertions below.
        val message = InboxMessage(9, "campaign-numbers", TextContent("Numbers", "A numeric promo"), emptyList(), false, "2026-06-01T09:00:00.000Z", payload)
        val notification = NotificationModel(MOInboxModel(message))
        assertEquals("42", notification.promoId)
        // Text after an @ is cut off, so only the base of the image URL is compared.
        assertEquals("https://assets.example/box/promos/7", notification.squareImage?.substringBefore("@"))
    }
}
