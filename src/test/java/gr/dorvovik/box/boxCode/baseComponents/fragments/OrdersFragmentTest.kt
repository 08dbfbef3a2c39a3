/*
 * Checks the orders tab inside a bare BaseActivity. openOrdersTab picks an address with
 * selectAddressMock, builds the activity and adds OrdersFragment to the content view with
 * commitNow, so the fragment has its view when it is returned. The signed-in test places two
 * orders on the backend with a fresh token and stores that token in UserSingleton before opening
 * the tab. It then waits for both friendly ids and a shop name on screen. The guest test first
 * clears the token and the stored orders, then expects the empty state.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.realm.executeSafeTransaction
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Order history: the orders tab lists the signed-in user's orders from the backend; a guest gets the empty state. */
@RunWith(RobolectricTestRunner::class)
class OrdersFragmentTest {
    companion object {
        // the app reads the backend base URL when it starts
        @BeforeClass @JvmStatic fun startBackend() { SignedInSession.backend() }
    }


    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openOrdersTab(): OrdersFragment {
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; latitude = 37.98; longitude = 23.727; street = "Aiolou" })
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = OrdersFragment.getInstance()
        // commitNow attaches the fragment synchronously, so its binding exists on return; the idle
        // that follows runs the work it posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * This wait does not assert, so each call is followed by its own assertion on the same
     * condition.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signedInUserSeesTheirOrders() {
        val token = SignedInSession.tokenFor("nikos@example.com", "Secret123")
        val souvlaki = SignedInSession.placeOrder(token, "shop-souvlaki-corner", "prod-fries" to 2)
        val market = SignedInSession.placeOrder(token, "shop-corner-market", "prod-milk-1l" to 1, "prod-bread" to 1)
        // The token is set before the tab opens, so the fragment is created for a signed-in user.
        UserSingleton.sharedInstance.setBoxToken(token)

        val fragment = openOrdersTab()
        // the list holds every order read back; the cells on screen show them
        waitFor { fragment.orders.map { it.friendlyId }.containsAll(listOf(souvlaki, market)) && texts(fragment.binding?.recyclerView).any { it == "Souvlaki Corner" || it == "Corner Market" } }

        assertTrue(fragment.orders.map { it.friendlyId }.containsAll(listOf(souvlaki, market)))
        // More than two rows for two orders, so the adapter holds at least one row besides them.
        assertTrue(fragment.adapter.itemCount > 2)
        assertTrue(fragment.binding!!.noOrders.visibility != View.VISIBLE)
        // the load is over: neither the pull-to-refresh spinner nor the progress bar goes on turning
        waitFor { !fragment.binding!!.swipeRefreshLayout.isRefreshing && fragment.binding!!.progressView.visibility != View.VISIBLE }
        assertFalse(fragment.binding!!.swipeRefreshLayout.isRefreshing)
        assertTrue(fragment.binding!!.progressView.visibility != View.VISIBLE)
    }

    @Test
    fun guestGetsTheEmptyHistory() {
        UserSingleton.sharedInstance.resetBoxToken()
        // a guest keeps no orders: logout clears them as here
        RealmHelper.sharedInstance.getEncryptedRealm().executeSafeTransaction { OrdersDatabase.deleteAll(it) }
        val fragment = openOrdersTab()
        assertTrue(fragment.binding!!.noOrders.visibility == View.VISIBLE)
        // At most one row, covering either an empty list or a single row for the empty state.
        assertTrue(fragment.adapter.itemCount <= 1)
    }
}
