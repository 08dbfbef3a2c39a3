/*
 * Robolectric tests that walk the shop flow: pick an address, build a BaseActivity, fetch the
 * shops for that address, then present one shop so that ShopActivity is built from the intent
 * BaseActivity started. The helpers share the lateinit `list` activity, so each test must assign
 * it before calling openShop. The cart is checked two ways: through the fragment's order helper,
 * and through the texts listed by the review fragment that the cart button shows. Every wait goes
 * through SignedInSession, which keeps polling until its condition holds.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.ShopActivity
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.fragments.shops.ShopViewFragment
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Two products tapped in the shop's menu are listed by the cart review the cart button opens; when the shop is
 * opened again the availability check keeps them, and a saved line the backend reports unavailable is named in an
 * alert and dropped from the cart. A supermarket's menu lists its products under their categories, and two of them
 * reach its cart review.
 */
@RunWith(RobolectricTestRunner::class)
class CartReviewFragmentTest {

    companion object {
        /**
         * Runs once before either test, so both tests share whatever backend state this call sets
         * up.
         */
        @BeforeClass @JvmStatic fun startBackend() { SignedInSession.backend() }
    }

    /**
     * Every condition in this class is polled through SignedInSession.waitForAdvancing and not
     * checked only once.
     */
    private fun waitFor(condition: () -> Boolean) = SignedInSession.waitForAdvancing(condition)

    /**
     * The activity that presentShop is handed and whose started intents openShop reads; reading it
     * before a test assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var list: BaseActivity

    /** The shop as a tap on its cell opens it, once its menu is shown. */
    private fun openShop(shopId: String = "shop-souvlaki-corner"): ShopViewFragment {
        // The `!!` throws if the shop was not loaded first, so getRemoteShopsForAddress must run
        // before this.
        ShopPresenter.presentShop(ShopsSingleton.sharedInstance.getShop(shopId)!!, activity = WeakReference(list))
        // Idling the main looper lets anything presentShop posted run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity consumes the intent, so a second openShop call builds its activity
        // from the next intent started.
        val activity = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // single() fails unless ShopActivity holds exactly one ShopViewFragment.
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<ShopViewFragment>().single()
        // The menu counts as shown once its list has laid out at least one row.
        waitFor { menu.binding!!.recyclerView.childCount > 0 }
        return menu
    }

    /**
     * Null cart results become an empty list; sorting by product id makes the comparison
     * independent of cart order, e.g. fries before tzatziki.
     */
    private fun ShopViewFragment.cart() = shopOrderHelper.cartProductResults.orEmpty().map { it.productId to it.quantity }.sortedBy { it.first }

    /** The cart button opens the review; returns the names it lists. */
    private fun ShopViewFragment.reviewedProducts(shown: String = "Fries"): List<String> {
        // The tap runs on the fragment's own binding, so the review opens in its parent fragment
        // manager under the tag looked up below.
        binding!!.cartContainer.performClick()
        // the review's list is read as a user scrolls it
        val texts = { parentFragmentManager.findFragmentByTag("cartReviewFragment")?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { SignedInSession.listTexts(it) }.orEmpty() }
        // Waits until the given name is listed; the supermarket test passes "Village bread"
        // because it never adds "Fries".
        waitFor { shown in texts() }
        // Reads the list again after the wait so the result holds every row listed by then.
        return texts()
    }

    @Test
    fun theCartReviewListsTheTappedProductsAndTheCheckDropsAnUnavailableOne() {
        val address = UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 }
        AddressManager.sharedInstance.selectAddress(address)
        list = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // runBlocking makes the shops stored before openShop looks one up by id.
        runBlocking { ShopRepository.getRemoteShopsForAddress(address) }
        val menu = openShop()
        SignedInSession.tapIntoCart(menu, "Fries", "Tzatziki")
        val reviewed = menu.reviewedProducts()
        assertTrue(reviewed.containsAll(listOf("Fries", "Tzatziki")))

        // a line saved while the wrap was offered; the backend now reports it unavailable
        ProductsDatabase.updateCartProductQuantity(ProductsDatabase.getByIdAndCollectionType("prod-bifteki-wrap", 101)!!, 1)
        // Reopening the shop builds a fresh ShopActivity, and that is what triggers the
        // availability check on the saved lines.
        val reopened = openShop()
        waitFor { SignedInSession.alertMessage() != null }
        assertEquals("Not available at the moment: Bifteki wrap", SignedInSession.alertMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The cart drops from three lines to two only after the alert's positive button is tapped.
        waitFor { reopened.cart().size == 2 }
        // Each kept product still has the quantity 1 it got from a single tap.
        assertEquals(listOf("prod-fries" to 1, "prod-tzatziki" to 1), reopened.cart())
        assertTrue("Bifteki wrap" !in reopened.reviewedProducts())
    }

    @Test
    fun aSupermarketListsItsProductsUnderTheirCategoriesAndTheCartReviewListsTwo() {
        val address = UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 }
        AddressManager.sharedInstance.selectAddress(address)
        list = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        runBlocking { ShopRepository.getRemoteShopsForAddress(address) }
        val menu = openShop("shop-corner-market")
        val products = menu.binding!!.recyclerView
        // the sub-categories of the super category "Fresh food", each with its products
        val shelves = listOf("Dairy", "Fresh milk 1L", "Greek yogurt 500g", "Feta cheese 400g", "Bakery", "Village bread")
        // Filtering to the expected names keeps their order, so the check covers each category
        // heading being followed by its own products.
        assertEquals(shelves, SignedInSession.listTexts(products).filter { it in shelves })
        // The category list is read with shownTexts, not the listTexts used for the product list.
        assertTrue("Fresh food" in SignedInSession.shownTexts(menu.binding!!.productCategoryRecyclerView))
        SignedInSession.tapIntoCart(menu, "Fresh milk 1L", "Village bread")
        assertTrue(menu.reviewedProducts("Village bread").containsAll(listOf("Fresh milk 1L", "Village bread")))
    }
}
