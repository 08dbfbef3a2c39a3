/*
 * Robolectric tests of the shop screen, together with pure checks of offer pricing and of the
 * per-category timestamp store. openSouvlakiCorner repeats the app's launch path. It selects an
 * address, builds a BaseActivity as the caller, fetches the shops for that address and presents
 * one shop through ShopPresenter. It then builds ShopActivity from the intent that presentShop
 * started. The menu is prepared on a delayed post, so the UI tests wait with waitForAdvancing,
 * which moves the looper's clock forward. The price and timestamp tests call the helpers directly
 * and need no screen.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopCategoryInfoDatabase
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.fragments.shops.ShopViewFragment
import gr.dorvovik.box.boxCode.helpers.CartProductHelper
import gr.dorvovik.box.boxCode.helpers.ProductModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferDetailsModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.priceCalculation.KmmPriceCalculationHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A shop opened from a list shows its menu by category, with the unavailable product set
 * apart, and a tap on a product with options opens its make-your-own screen.
 */
@RunWith(RobolectricTestRunner::class)
class ShopActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The server is started only when no other test class in this JVM has already set
            // box.baseUrl.
            if (System.getProperty("box.baseUrl") == null)
                System.setProperty("box.baseUrl", StandInBackendServer().start())
        }
    }

    /**
     * Each round idles the main looper 100 ms ahead and sleeps 20 ms, for up to 20 seconds, and
     * the test fails if the condition still does not hold.
     */
    private fun waitFor(condition: () -> Boolean) = SignedInSession.waitForAdvancing(condition)

    /**
     * Hidden views and everything under them add no text, so only what a user could see is
     * compared.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens Souvlaki Corner from a list, as the app starts its shop screen. */
    private fun openSouvlakiCorner(): ActivityController<ShopActivity> {
        val address = UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 }
        AddressManager.sharedInstance.selectAddress(address)
        // Stands in for the shop list that a user would open the shop from, so presentShop has an
        // activity to start from.
        val list = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Loads the shops for the address into memory, so getShop can find the shop by id on the
        // next line. The !! fails the test when the shop is missing.
        runBlocking { ShopRepository.getRemoteShopsForAddress(address) }
        ShopPresenter.presentShop(ShopsSingleton.sharedInstance.getShop("shop-souvlaki-corner")!!, activity = WeakReference(list))
        // Runs the posted work of presentShop, so its start intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(ShopActivity::class.java, shadowOf(list).nextStartedActivity).setup()
    }

    @Test
    fun theMenuListsTheProductsByCategoryAndAProductOpensItsOptions() {
        val activity = openSouvlakiCorner().get()
        // single fails when the screen holds no menu fragment or more than one.
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<ShopViewFragment>().single()
        val products = menu.binding!!.recyclerView
        waitFor { products.childCount > 0 }

        // Scrolls the whole list, because rows below the visible ones are not bound until they are
        // scrolled to.
        val shown = SignedInSession.listTexts(products)
        // Keeping only the category names, without duplicates, checks that they appear in this
        // order.
        assertEquals(listOf("Wraps", "Sides", "Drinks"), shown.filter { it in setOf("Wraps", "Sides", "Drinks") }.distinct())
        assertTrue(shown.containsAll(listOf("Pork gyro wrap", "Chicken souvlaki wrap", "Fries", "Tzatziki", "Cola 330ml")))
        // the unavailable wrap is not offered, only counted
        assertTrue("Bifteki wrap" !in shown)
        // The text is the joined shown texts of a single row.
        assertTrue("Unavailable products count 1" in shown)

        // row scrolls until a row showing the name is bound, then clicks it.
        SignedInSession.row(products, "Pork gyro wrap").performClick()
        // The options screen is looked up by tag, and the wait lasts until its view shows some
        // text.
        waitFor { activity.supportFragmentManager.findFragmentByTag("myoProductFragment")?.view?.let { texts(it).isNotEmpty() } == true }
        val options = texts(activity.supportFragmentManager.findFragmentByTag("myoProductFragment")!!.requireView())
        // The price uses a comma as the decimal mark and the euro sign after the amount.
        assertTrue(options.containsAll(listOf("Pork gyro wrap", "Extras", "4,20 €")))
    }

    @Test
    fun theShopStillShowsItsMenuAfterTheScreenIsRecreated() {
        // a rotation recreates the screen: it keeps the shop it was opened for, and its menu
        val activity = openSouvlakiCorner().recreate().get()
        // After recreation the fragment manager restores the menu fragment, so exactly one is
        // expected again.
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<ShopViewFragment>().single()
        waitFor { menu.binding!!.recyclerView.childCount > 0 }
        // The recreated screen must not close itself for lack of a shop.
        assertFalse(activity.isFinishing)
        assertTrue("Pork gyro wrap" in texts(menu.binding!!.recyclerView))
    }

    @Test
    fun aPercentageOfferLowersThePriceShownWithoutTheEnvelopeFee() {
        // 10,00 € with a 0,50 € envelope fee and 20% off: (10,00 - 0,50) * 80% = 7,60 € before the fee
        val product = ProductModel().apply { price = 1000f; envFee = 50 }
        val offer = StoreOfferDetailsModel().apply { percentageDiscount = 20 }
        assertEquals(760, ProductModelHelper.calculateDefaultPriceForProduct(product, false, offer))
        // Both the default price and the make-your-own price must apply the offer in the same way
        // and give 760.
        assertEquals(760, CartProductHelper.calculateMYOPriceForProduct(CartProductModel(), product, withEnvFee = false, storeOfferDetails = offer))
    }

    @Test
    fun aGiftInAnOfferAddsNothingToTheOfferPrice() {
        // a 4,20 € wrap with a 1,50 € drink as its gift: the offer costs 4,20 €
        val wrap = CartProductModel().apply { totalPrice = 420f }
        // The gift type marks this product as the one whose price is left out.
        val gift = CartProductModel().apply { totalPrice = 150f; type = "gift" }
        val offer = CartProductModel().apply { offerProducts.addAll(listOf(wrap, gift)) }
        // 420 + 150 would be 570, so 420 shows that the gift's price is not counted.
        assertEquals(420, KmmPriceCalculationHelper.calculatePriceForOffer(offer).priceWithoutExtras)
    }

    @Test
    fun eachShopAndCategoryKeepsItsOwnProductsTimestamp() {
        // shop 1's category "23" and shop 12's category "3" are two rows, not one
        ShopCategoryInfoDatabase.updateTimestamp(1, "23", 111)
        ShopCategoryInfoDatabase.updateTimestamp(12, "3", 222)
        // Both pairs join to the same digits, 123, so a key made by plain concatenation would
        // collide. Distinct results show that the shop id and the category are kept apart.
        assertEquals(111L, ShopCategoryInfoDatabase.getTimestamp(1, "23"))
        assertEquals(222L, ShopCategoryInfoDatabase.getTimestamp(12, "3"))
    }
}
