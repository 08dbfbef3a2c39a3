package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.ShopInputModel
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.fragments.search.DiscoverSearchVerticalFragment
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The food tab counts and lists the food shops that deliver to the chosen address; for an
 * address no shop serves it shows the unsupported-address notice instead of a list. A filter applied
 * on the filters screen narrows the list and shows its tag, also after a rotation has rebuilt the
 * screen; the tag's click removes it.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverFoodFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            if (System.getProperty("box.baseUrl") == null)
                System.setProperty("box.baseUrl", StandInBackendServer().start())
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun address(id: Int, latitude: Double, longitude: Double) =
        UserAddressModel().apply { this.id = id; street = "Street $id"; this.latitude = latitude; this.longitude = longitude }

    private lateinit var host: ActivityController<BottomNavigationActivity>

    /** The food tab, opened where no shop delivers, after the address moves to one with the two open food shops. */
    private fun foodTab(): DiscoverFoodFragment {
        AddressManager.sharedInstance.selectAddress(address(7, 40.6401, 22.9444))
        host = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        val activity = host.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding!!.navView.selectedItemId = R.id.navigation_food_discover
        val food = activity.foodDiscoverFragment
        AddressManager.sharedInstance.selectAddress(address(1, 37.98, 23.727))
        // the two open food shops; the closed pizzeria and the grocery shop are not among them
        waitFor { "Found stores count 2" in texts(food.binding?.resultTitle) }
        return food
    }

    @Test
    fun theFoodTabListsTheFoodShopsOfTheAddressOrTellsThatNoneDeliverThere() {
        val food = foodTab()
        assertEquals(2, food.binding!!.shopsRecyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, food.binding!!.notSupportedAddressViewContainer.visibility)

        AddressManager.sharedInstance.selectAddress(address(7, 40.6401, 22.9444))
        waitFor { food.binding!!.notSupportedAddressViewContainer.visibility == View.VISIBLE }
        assertEquals(View.GONE, food.binding!!.shopsRecyclerView.visibility)
    }

    @Test
    fun aCuisineTapIsLoggedAsOneClick() {
        FirebaseUtilities.clearPreviousEvents()
        runBlocking { DiscoverFoodFragmentCuisineClickedClosure(MajorCuisineModel().apply { name = "Pizza" }).invoke(this) }

        // with no analytics consent given yet, the events wait in the queue; the click is logged off the main thread
        fun clicks() = FirebaseUtilities.eventsToBeSent.toList().count { it.name == "click_discovery_card" && it.parameters?.getString("title") == "Pizza" }
        waitFor { clicks() > 0 }
        Thread.sleep(500)
        assertEquals(1, clicks())
    }

    @Test
    fun anOfferPickedInTheSearchOpensItsShopOnThatOffer() {
        val food = foodTab()
        val search = DiscoverSearchVerticalFragment.getInstance(DiscoverHelper.DiscoverFragmentsEnum.FoodFragment, "search")
        food.requireActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, search).commitNow()
        EventBus.getDefault().removeStickyEvent(ShopInputModel::class.java)

        // a row of the offers tab reports mode 1
        search.productSelected("shop-souvlaki-corner", "offer-two-wraps-cola", "Two wraps and a cola", 1)
        waitFor { EventBus.getDefault().getStickyEvent(ShopInputModel::class.java) != null }
        val input = EventBus.getDefault().removeStickyEvent(ShopInputModel::class.java)
        assertEquals("offer-two-wraps-cola", input.offerId)
        assertEquals(null, input.productId)
    }

    /** The innermost list row (a RecyclerView's child) that shows [text]. */
    private fun rowOf(view: View, text: String): View? =
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { rowOf(group.getChildAt(it), text) } }
            ?: view.takeIf { it.parent is RecyclerView && text in texts(it) }

    @Test
    fun theTakeAwayFilterLeavesTheTakeAwayShopsAndItsTagRemovesIt() {
        val food = foodTab()

        food.binding!!.sortingView.performClick()
        val filtersScreen = food.childFragmentManager.findFragmentByTag("AllFiltersFragment") as AllFiltersFragment
        shadowOf(Looper.getMainLooper()).idle()
        rowOf(filtersScreen.requireView(), "Takeaway filter label")!!.performClick()
        filtersScreen.requireView().findViewById<View>(R.id.applyButton).performClick()
        // Burger Station takes no take-away orders
        waitFor { "Found stores count 1" in texts(food.binding?.resultTitle) }
        assertEquals(1, food.binding!!.shopsRecyclerView.adapter!!.itemCount)
        val tags = food.binding!!.filterTagRecycler
        assertEquals(listOf("Takeaway filter label"), texts(tags))

        tags.getChildAt(0).findViewById<View>(R.id.remove).performClick()
        waitFor { "Found stores count 2" in texts(food.binding?.resultTitle) }
        assertEquals(2, food.binding!!.shopsRecyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, tags.visibility)
    }

    @Test
    fun theFiltersScreenStillAppliesItsFilterAfterTheScreenIsRecreated() {
        foodTab().binding!!.sortingView.performClick()
        // a rotation rebuilds the tab and its open filters screen from their saved state
        val food = host.recreate().get().foodDiscoverFragment
        waitFor { "Found stores count 2" in texts(food.binding?.resultTitle) }
        val filtersScreen = food.childFragmentManager.findFragmentByTag("AllFiltersFragment") as AllFiltersFragment
        shadowOf(Looper.getMainLooper()).idle()
        rowOf(filtersScreen.requireView(), "Takeaway filter label")!!.performClick()
        filtersScreen.requireView().findViewById<View>(R.id.applyButton).performClick()
        waitFor { "Found stores count 1" in texts(food.binding?.resultTitle) }
        assertEquals(listOf("Takeaway filter label"), texts(food.binding!!.filterTagRecycler))
    }
}
