/*
 * Drives the order status screen under Robolectric, with orders and accounts prepared through
 * SignedInSession before each screen opens. openStatus starts the screen through its own launch
 * path. waitFor repeatedly idles the main looper until an expected state appears, and texts and
 * find walk the view tree to read labels and locate widgets. The map test leaves the screen out
 * and reads the shared prefs that the map's view model writes.
 */
package gr.dorvovik.box.boxCode.order

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.adapters.OrderStatusAdapter
import gr.dorvovik.box.boxCode.customViews.MegabytesRewardView
import gr.dorvovik.box.boxCode.customViews.MegabytesRewardViewTitle
import gr.dorvovik.box.boxCode.fragments.order.OrderStatusFragment
import gr.dorvovik.box.boxCode.fragments.rewards.PhoneSelectionFragment
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.valdato.kmmsharedmodule.base.prefs.BasePrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusMapViewModel
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusParentViewModel
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Order status: opened for a placed order, the screen shows it waiting, then accepted with its products;
 * an order whose payment failed shows as not accepted and the screen reports it declined to its caller; a mobile-data
 * reward is claimed for the phone the user picks; a tap on the live-tracking map asks the screen to close its sheet.
 */
@RunWith(RobolectricTestRunner::class)
class OrderStatusActivityTest {
    companion object {
        // the app reads the backend base URL when it starts
        @BeforeClass @JvmStatic fun startBackend() { SignedInSession.backend() }
    }

    /**
     * Collects the text of every TextView in the tree, depth first in child order; a null view or
     * any other leaf adds nothing.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls the condition, idling the main looper and pausing 20 ms between tries, until it holds
     * or the time runs out. A timeout returns quietly, so callers that need the condition have to
     * check it again.
     */
    private fun waitFor(millis: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A view that matches is returned without searching its children, so matches nested inside a
     * match are not listed.
     */
    private fun <T : View> find(view: View?, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Scrolls the status list to its mobile-data rewards, as a user does once an accepted order's details push them down. */
    private fun rewardsOnScreen(activity: OrderStatusActivity): Boolean {
        // Returns false while the status list has not been laid out yet, which lets waitFor keep
        // polling.
        val list = find(activity.window.decorView, RecyclerView::class.java).firstOrNull { it.adapter is OrderStatusAdapter } ?: return false
        val at = (list.adapter as OrderStatusAdapter).currentList.indexOfFirst { it is KmmOrderStatusState.Section.MegabyteRewardsSection }
        // indexOfFirst gives -1 while the rewards section is absent, and then no scroll happens.
        if (at >= 0) list.scrollToPosition(at)
        shadowOf(Looper.getMainLooper()).idle()
        return find(activity.window.decorView, MegabytesRewardView::class.java).isNotEmpty()
    }

    private fun openStatus(friendlyId: String): OrderStatusActivity {
        val launcher = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        OrderStatusActivity.openWithPrefs(launcher, friendlyId)
        // The shadow records the intent instead of starting it, so the screen is then built by
        // hand from that same intent and receives its extras.
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
    }

    @Test
    fun failedOrderIsShownDeclinedAndReportedOnClose() {
        val token = SignedInSession.tokenFor("maria@example.com", "Passw0rd!")
        val friendlyId = SignedInSession.placeOrder(token, "shop-souvlaki-corner", "prod-fries" to 1, "prod-cola" to 2)
        // The order is failed on the backend, with a payment reason, before the screen opens.
        SignedInSession.call("PUT", "api/orders/failed/$friendlyId", JsonObject().apply { addProperty("reason", "PAYMENT_FAILED") }, token)
        UserSingleton.sharedInstance.setBoxToken(token)

        val activity = openStatus(friendlyId)
        waitFor { texts(activity.window.decorView).contains("Order not accepted") }
        assertTrue(texts(activity.window.decorView).contains("Order not accepted"))
        activity.onBackPressed()
        // getBooleanExtra defaults to false, so the check fails both when the flag is missing and
        // when it is false.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("IS_DECLINED", false))
    }

    @Test
    fun aMobileDataRewardIsClaimedForThePickedPhone() {
        SignedInSession.signIn("eleni@example.com", "Eleni2024")
        // signIn leaves the token in UserSingleton; the non-null assertion fails here if it did
        // not.
        val token = UserSingleton.sharedInstance.getBoxToken()!!
        val activity = openStatus(SignedInSession.placeOrder(token, "shop-souvlaki-corner", "prod-fries" to 1))
        waitFor { rewardsOnScreen(activity) }

        // the rewards' header offers the user's two phones; the second is picked, then the reward is claimed
        find(activity.window.decorView, MegabytesRewardViewTitle::class.java).first().findViewById<View>(R.id.changeNumber)!!.performClick()
        val status = activity.supportFragmentManager.fragments.filterIsInstance<OrderStatusFragment>().first()
        // The phone picker is a child of the status fragment, so the fragment's own manager is
        // searched, not the activity's.
        waitFor { status.childFragmentManager.findFragmentByTag("PhoneSelectionFragment")?.view != null }
        val picker = status.childFragmentManager.findFragmentByTag("PhoneSelectionFragment") as PhoneSelectionFragment
        val list = find(picker.requireView(), RecyclerView::class.java).first()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Keeping only texts that start with 69 leaves the phone numbers, in row order.
        assertEquals(listOf("6900000004", "6945550104"), rows.flatMap { texts(it) }.filter { it.startsWith("69") })
        // Taps the row holding the second number through its touch area, then confirms with the
        // accept image.
        rows.first { "6945550104" in texts(it) }.findViewById<View>(R.id.touchAreaView)!!.performClick()
        picker.requireView().findViewById<View>(R.id.acceptImage)!!.performClick()
        // Once the picker closes, the rewards have to be on screen again before their button is
        // tapped.
        assertTrue(rewardsOnScreen(activity))
        find(activity.window.decorView, MegabytesRewardView::class.java).first().findViewById<View>(R.id.mainButton)!!.performClick()

        // Queried afresh on each call, so waitFor sees the gift card as soon as the backend
        // records the claim; the card is matched by its reward's _id.
        val claimed = {
            SignedInSession.call("GET", "api/giftcards", null, token).getAsJsonArray("payload")
                .map { it.asJsonObject }.firstOrNull { it.getAsJsonObject("reward").get("_id").asString == "reward-1gb" }
        }
        waitFor { claimed() != null }
        // The claim carries the number picked in the dialog, not the first one listed.
        assertEquals("6945550104", claimed()!!.get("msisdn").asString)
    }

    @Test
    fun aTapOnTheMapAsksTheScreenToCloseItsSheet() {
        // Seeds the parent prefs with an order id, so the check below can tell whether closing the
        // sheet keeps it.
        ViewModelPrefs.orderStatusParentPrefs = KmmOrderStatusParentViewModel.Prefs(friendlyId = "AB12")
        // what the map's click listener calls
        val map = KmmOrderStatusMapViewModel(ordersRepository = OrdersRepository())
        map.closeBottomSheet()
        map.onDestroy()

        // read as stored: a listening status screen takes the flag back in memory once it closes its sheet
        val stored = BasePrefs().getObservablePrefs()!!.getStringOrNull(ViewModelPrefs.ORDER_STATUS_PARENT_PREFS.name)!!
        // The stored value is the JSON form of Prefs, so it is decoded with the same serializer.
        val prefs = Json.decodeFromString(KmmOrderStatusParentViewModel.Prefs.serializer(), stored)
        // the shared prefs outlive the test
        ViewModelPrefs.orderStatusParentPrefs = null
        assertTrue(prefs.closeBottomSheet)
        // The friendlyId survives, so closing the sheet updates the stored prefs rather than
        // replacing them with defaults.
        assertEquals("AB12", prefs.friendlyId)
    }
}
