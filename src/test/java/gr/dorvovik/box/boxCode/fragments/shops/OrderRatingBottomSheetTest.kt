/*
 * Checks the order rating flow from the order history through to the backend. historyWithNewOrder
 * places an order through the backend, signs the app in with its token, opens OrdersFragment and
 * finds that order's cell and rating view. Each test then fires the stars' listener, gets the
 * rating sheet from openedSheet and submits. Results are read back from the backend's ratings
 * list, and a local polling loop lets the looper and background work settle between steps.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.fragments.OrdersFragment
import gr.dorvovik.box.boxCode.customViews.OrderHistoryRatingView
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Rating an order: stars tapped on the newest order of the history open the rating sheet, whose submit
 * stores the rating at the backend; without stars on the order prompt the sheet sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class OrderRatingBottomSheetTest {
    companion object {
        // the app reads the backend base URL when it starts
        @BeforeClass @JvmStatic fun startBackend() { SignedInSession.backend() }
    }

    /**
     * Collects every view of the given type in the tree. A matching view is returned without
     * searching inside it, and a null view gives an empty list.
     */
    private fun <T : View> find(view: View?, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Idles the main looper and sleeps 20 ms between checks, so work on other threads can
     * progress. After 20 s it returns without failing, and the next assertion then decides the
     * outcome.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Returns the friendly ids of the ratings the backend lists for this collection type, read
     * without a token. The first test expects its new rating to be listed first.
     */
    private fun ratingsOfSouvlakiCorner() =
        SignedInSession.call("GET", "api/ratings?collectionType=101", null).getAsJsonObject("payload").getAsJsonArray("ratings")
            .map { it.asJsonObject.get("orderFriendlyId").asString }

    /** Places an order of fries and the given colas and opens the history; returns it, the order's rating view and its id. */
    private fun historyWithNewOrder(colas: Int): Triple<OrdersFragment, OrderHistoryRatingView, String> {
        val token = SignedInSession.tokenFor("nikos@example.com", "Secret123")
        // Each test passes a different cola count, so its order's cell text is unique even when
        // other orders are in the history.
        val friendlyId = SignedInSession.placeOrder(token, "shop-souvlaki-corner", "prod-fries" to 1, "prod-cola" to colas)
        // Gives the app the token the order was placed with, so the history lists that user's
        // orders.
        UserSingleton.sharedInstance.setBoxToken(token)
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; latitude = 37.98; longitude = 23.727 })
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = OrdersFragment.getInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the order's cell is the one listing its colas
        val cell = {
            (0 until (fragment.binding?.recyclerView?.childCount ?: 0)).map { fragment.binding!!.recyclerView.getChildAt(it) }
                .firstOrNull { cell -> find(cell, TextView::class.java).any { it.text.toString() == "Order history cart item text $colas Cola 330ml" } }
        }
        waitFor { cell() != null }
        return Triple(fragment, find(cell(), OrderHistoryRatingView::class.java).first(), friendlyId)
    }

    private fun openedSheet(fragment: OrdersFragment): OrderRatingBottomSheet {
        // Waiting for the view means the sheet is both created and inflated before the test
        // touches it.
        waitFor { fragment.childFragmentManager.findFragmentByTag("ShopRatingBottomSheet")?.view != null }
        return fragment.childFragmentManager.findFragmentByTag("ShopRatingBottomSheet") as OrderRatingBottomSheet
    }

    @Test
    fun fourStarsOnTheHistoryCellAreSubmittedFromTheSheet() {
        val (fragment, ratingView, friendlyId) = historyWithNewOrder(colas = 2)
        val stars = ratingView.findViewById<RatingBar>(R.id.rating)!!
        // Calling the listener with fromUser set to true acts as a user's tap; setting the rating
        // would not.
        stars.onRatingBarChangeListener!!.onRatingChanged(stars, 4f, true)

        val sheet = openedSheet(fragment)
        val submit = sheet.requireView().findViewById<View>(R.id.submitRating)!!
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Success shows as a fragment in the sheet's success container; 4 stars give the high-rate
        // one.
        waitFor { sheet.childFragmentManager.findFragmentById(R.id.successContainer) != null }

        assertTrue(sheet.childFragmentManager.findFragmentById(R.id.successContainer) is ShopRatingSuccessHighRateFragment)
        // The rating just sent must be the first one the backend lists.
        assertEquals(friendlyId, ratingsOfSouvlakiCorner().first())
    }

    @Test
    fun aSeededDeliveryOrderIsRatedWithOrderAndDeliveryStars() {
        SignedInSession.signIn("sofia@example.com", "Sofia2026")
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; latitude = 37.98; longitude = 23.727 })
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = OrdersFragment.getInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { find(fragment.binding?.recyclerView, OrderHistoryRatingView::class.java).isNotEmpty() }
        val stars = find(fragment.binding?.recyclerView, OrderHistoryRatingView::class.java).first().findViewById<RatingBar>(R.id.rating)!!
        stars.onRatingBarChangeListener!!.onRatingChanged(stars, 4f, true)

        // the delivery order's sheet asks the order's stars (preset) and the delivery's
        val sheet = openedSheet(fragment)
        // bars[1] is the delivery rating, the only bar this test sets.
        val bars = find(sheet.requireView().findViewById(R.id.ratingsLinearLayout), RatingBar::class.java)
        assertEquals(2, bars.size)
        bars[1].onRatingBarChangeListener!!.onRatingChanged(bars[1], 5f, true)
        sheet.requireView().findViewById<View>(R.id.submitRating)!!.performClick()
        waitFor { sheet.childFragmentManager.findFragmentById(R.id.successContainer) != null }

        val rating = SignedInSession.call("GET", "api/ratings?collectionType=404", null).getAsJsonObject("payload").getAsJsonArray("ratings").first().asJsonObject
        // Either seeded order may be the history's first cell, so both ids are accepted.
        assertTrue(rating.get("orderFriendlyId").asString in listOf("BX0501", "BX0502"))
        assertEquals(4, rating.get("rating").asInt)
        assertEquals(5, rating.get("deliveryRating").asInt)
    }

    @Test
    fun sheetWithoutOrderStarsSendsNothing() {
        val (fragment, ratingView, friendlyId) = historyWithNewOrder(colas = 3)
        // Tapping the label opens the sheet without any stars given.
        ratingView.findViewById<View>(R.id.labelWithRatingLinearLayout)!!.performClick()

        val sheet = openedSheet(fragment)
        val submit = sheet.requireView().findViewById<View>(R.id.submitRating)!!
        assertFalse(submit.isEnabled)
        // The click is still made, so the check covers what the sheet does when submit is pressed
        // while disabled.
        submit.performClick()
        // One idle lets any posted work run before the backend and the sheet are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ratingsOfSouvlakiCorner().contains(friendlyId))
        assertTrue(sheet.childFragmentManager.findFragmentById(R.id.successContainer) == null)
    }
}
