/*
 * Drives a whole supermarket order up to its loyalty-card step. It verifies the user's phone,
 * signs in, selects an address, loads that address's shops and opens one from a BaseActivity.
 * Products are then tapped into the cart, either on the shop's main menu or on a category page,
 * and the cart review's next step starts SmLoyaltyCardActivity. search and confirm then run the
 * card screens: number plus terms, then a wrong secret followed by a right one. The found card
 * must be stored in UserSingleton and at the backend. cardStepFromCartReview must run first in
 * each test, because it sets shop and cardStep, which later steps use.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.google.gson.JsonObject
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.checkout.CheckoutFragment
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragment
import gr.dorvovik.box.boxCode.fragments.loyalty.SMLoyaltyPinFragment
import gr.dorvovik.box.boxCode.fragments.loyalty.SMShowFoundCardFragment
import gr.dorvovik.box.boxCode.fragments.shops.ShopProductsMenuFragment
import gr.dorvovik.box.boxCode.fragments.shops.ShopSpecificCategoryProductsFragment
import gr.dorvovik.box.boxCode.fragments.shops.ShopViewFragment
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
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

/**
 * A supermarket's cart review asks for the loyalty card at its next step; a card is found by its number and
 * linked with its PIN, or with the code sent by SMS (a wrong PIN or code is refused), and the order goes on to the checkout.
 * The SMS case's shop shows its menu by category: its products reach the cart through the category's tile and page.
 */
@RunWith(RobolectricTestRunner::class)
class SmLoyaltyCardActivityTest {

    companion object {
        /**
         * Runs once before any test, so both tests share one backend.
         */
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    /**
     * Walks the view tree depth-first and returns the first NavigationHeaderView it meets, or null
     * if there is none.
     */
    private fun header(view: View): NavigationHeaderView? = view as? NavigationHeaderView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { header(group.getChildAt(it)) } }

    private fun waitFor(condition: () -> Boolean) = SignedInSession.waitForAdvancing(condition)

    /**
     * Both fields are set by cardStepFromCartReview. The first test later uses them to pass the
     * card step's result back to this shop.
     */
    private lateinit var shop: ShopActivity
    private lateinit var cardStep: android.content.Intent

    /** The deepest view that reacts to a tap and shows the text is tapped. */
    private fun tap(view: View, text: String): Boolean = (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { tap(group.getChildAt(it), text) } } == true
        || (view.hasOnClickListeners() && text in SignedInSession.shownTexts(view) && view.performClick())

    /**
     * The shop opened from the list, with the products in its cart; the cart review's next step opens the card step.
     * A shop that shows its menu by category is entered through the category's tile, and its products are tapped on that category's page.
     */
    private fun cardStepFromCartReview(shopId: String, products: List<String>, address: UserAddressModel, category: String? = null): SmLoyaltyCardActivity {
        // Nikos has verified his phone before; without it the next step asks for the phone first
        val token = SignedInSession.tokenFor("nikos@example.com", "Secret123")
        // The OTP is requested and then confirmed with the account's token, both before the app
        // session is signed in below.
        SignedInSession.call("POST", "api/user/verify/generateOTP", JsonObject().apply { addProperty("msisdn", "6900000002") }, token)
        SignedInSession.call("GET", "api/user/verify/6900000002/verifyOTP?otp=1234", null, token)
        SignedInSession.signIn("nikos@example.com", "Secret123")
        SignedInSession.loadConfiguration()
        // The address is selected before the shop list is built, and the shops are then fetched
        // for that same address.
        AddressManager.sharedInstance.selectAddress(address)
        val list = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // After this fetch, getShop can find the shop by its id. The non-null assertion fails if
        // the shop does not deliver to the address.
        runBlocking { ShopRepository.getRemoteShopsForAddress(address) }
        ShopPresenter.presentShop(ShopsSingleton.sharedInstance.getShop(shopId)!!, activity = WeakReference(list))
        // Idling the main looper lets presentShop's activity start reach the queue that
        // nextStartedActivity reads.
        shadowOf(Looper.getMainLooper()).idle()
        shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // single() fails unless exactly one ShopViewFragment is attached.
        val menu = shop.supportFragmentManager.fragments.filterIsInstance<ShopViewFragment>().single()
        waitFor { menu.binding!!.recyclerView.childCount > 0 }
        // each product tapped into the cart; the cart button opens the review
        val cart = if (category == null) {
            SignedInSession.tapIntoCart(menu, *products.toTypedArray())
            menu.binding!!.cartContainer
        } else {
            // its tiles show while the page still loads (the placeholder); a user taps once it has gone
            waitFor { !menu.binding!!.shimmerFrameLayout.isShown }
            // The tap must hit a view in the menu's list that shows the category's title.
            assertTrue(tap(menu.binding!!.recyclerView, category))
            // The menu fragment is looked up afresh on each call, because it only exists after the
            // category tap.
            val categoryMenu = { shop.supportFragmentManager.findFragmentByTag("ShopProductsMenuFragment") as? ShopProductsMenuFragment }
            // the category's page is the one that shows its products
            val page = { categoryMenu()?.childFragmentManager?.fragments?.filterIsInstance<ShopSpecificCategoryProductsFragment>()
                ?.firstOrNull { products.first() in SignedInSession.shownTexts(it.binding?.productRecyclerView) } }
            waitFor { page() != null }
            // The rows are passed explicitly, so the taps land on the category page's list rather
            // than the main menu's list.
            SignedInSession.tapIntoCart(menu, *products.toTypedArray(), rows = page()!!.binding!!.productRecyclerView)
            categoryMenu()!!.binding!!.cartContainer
        }
        // Clicking only works once the cart button is both visible and enabled after the products
        // are added.
        waitFor { cart.isShown && cart.isEnabled }
        cart.performClick()
        val review = { shop.supportFragmentManager.findFragmentByTag("cartReviewFragment") as? CartReviewFragment }
        // The test waits until the review shows the first product and its next-step button is
        // enabled, so the click below is not lost.
        waitFor { review()?.view?.let { products.first() in SignedInSession.shownTexts(it) } == true && review()!!.binding!!.cartContainer.isEnabled }
        review()!!.binding!!.cartContainer.performClick()
        // peek leaves the intent queued, and the following line consumes it.
        waitFor { shadowOf(shop).peekNextStartedActivity() != null }
        cardStep = shadowOf(shop).nextStartedActivity
        assertEquals(SmLoyaltyCardActivity::class.java.name, cardStep.component?.className)
        // The card step is built from the exact intent the shop started, so it receives that
        // intent's extras.
        return Robolectric.buildActivity(SmLoyaltyCardActivity::class.java, cardStep).setup().get()
    }

    /** Types the card number, accepts the terms and searches; returns the code screen that opens. */
    private fun search(activity: SmLoyaltyCardActivity, cardNumber: String): View {
        val search = activity.findViewById<View>(R.id.search_card_btn)!!
        activity.findViewById<BoxEditTextView>(R.id.input)!!.text = cardNumber
        // The click checks the terms box. The assertion below shows that searching is enabled once
        // both a number and accepted terms are present.
        activity.findViewById<CheckBox>(R.id.search_terms_check_box)!!.performClick()
        assertTrue(search.isEnabled)
        search.performClick()
        // The test waits until the PIN/code fragment is resumed, then returns its view for
        // confirm.
        SignedInSession.waitFor { (activity.supportFragmentManager.findFragmentByTag("SMLoyaltyPinFragment") as? SMLoyaltyPinFragment)?.isResumed == true }
        return activity.supportFragmentManager.findFragmentByTag("SMLoyaltyPinFragment")!!.requireView()
    }

    /** Confirms the wrong code, which is refused with the message, then the right one, which shows the found card. */
    private fun confirm(activity: SmLoyaltyCardActivity, pin: View, wrong: String, refused: String, right: String) {
        // Confirmation goes through the header's right button, which is found by walking the
        // fragment's view tree.
        val confirm = header(pin)!!.rightButton
        pin.findViewById<EditText>(R.id.input)!!.setText(wrong)
        confirm.performClick()
        // The test waits until the alert shows exactly the expected refusal text.
        SignedInSession.waitFor { SignedInSession.alertMessage() == refused }
        // The refusal dialog is dismissed before the right value is typed, so the screen is back
        // in its normal state.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        pin.findViewById<EditText>(R.id.input)!!.setText(right)
        confirm.performClick()
        SignedInSession.waitFor { activity.supportFragmentManager.findFragmentByTag("SMShowFoundCardFragment") is SMShowFoundCardFragment }
    }

    /**
     * Reads the account's supermarket cards at the backend and checks whether the number appears
     * anywhere in the raw JSON text.
     */
    private fun linkedAtTheBackend(cardNumber: String) = SignedInSession.call("GET", "api/users/getSuperMarketCards", null,
        SignedInSession.tokenFor("nikos@example.com", "Secret123")).toString().contains(cardNumber)

    @Test
    fun aCardIsFoundByItsNumberAndLinkedWithItsPinAndAWrongPinIsRefused() {
        // The same product is listed twice, so it is tapped into the cart twice.
        val activity = cardStepFromCartReview("shop-corner-market", listOf("Greek yogurt 500g", "Village bread", "Feta cheese 400g", "Feta cheese 400g"),
            UserAddressModel().apply { id = 3; street = "Aiolou"; streetNumber = "30"; postalCode = "10551"; locality = "Athens"; latitude = 37.98; longitude = 23.727; bellName = "Georgiou"; floorLevel = "1" })
        val pin = search(activity, "5000222233334444")
        confirm(activity, pin, "1234", "The card details are not correct.", "4711")
        // The linked card is kept under the key cornermarket, with a token of sm- followed by the
        // card number.
        assertEquals("sm-5000222233334444", UserSingleton.sharedInstance.getSmLoyaltyCard("cornermarket")?.token)
        assertTrue(linkedAtTheBackend("5000222233334444"))
        // the found card's continue button closes the card step, and the review goes on to the checkout
        activity.supportFragmentManager.findFragmentByTag("SMShowFoundCardFragment")!!.requireView().findViewById<View>(R.id.continue_button)!!.performClick()
        assertTrue(activity.isFinishing)
        // The finished card step's result code is handed back to the shop by hand, as the result
        // for the intent that started it.
        shadowOf(shop).receiveResult(cardStep, shadowOf(activity).resultCode, null)
        // The checkout fragment only appears after the shop has handled that result.
        waitFor { shop.supportFragmentManager.fragments.any { it is CheckoutFragment } }
    }

    @Test
    fun aCardIsLinkedWithTheCodeSentBySmsAndAWrongCodeIsRefused() {
        // Plaka Grocer shows its menu by category
        val activity = cardStepFromCartReview("shop-plaka-grocer", List(5) { "Fresh apples 1kg" },
            UserAddressModel().apply { id = 8; street = "Street 8"; streetNumber = "8"; postalCode = "10558"; locality = "Athens"; latitude = 37.972; longitude = 23.740; bellName = "Georgiou"; floorLevel = "3" },
            category = "Fruit and vegetables")
        // The code screen is reached with the same search as the PIN case and sits under the same
        // fragment tag.
        val code = search(activity, "4000111122223333")
        confirm(activity, code, "0000", "The code is not correct.", "1234")
        assertEquals("sm-4000111122223333", UserSingleton.sharedInstance.getSmLoyaltyCard("plakagrocer")?.token)
        assertTrue(linkedAtTheBackend("4000111122223333"))
    }
}
