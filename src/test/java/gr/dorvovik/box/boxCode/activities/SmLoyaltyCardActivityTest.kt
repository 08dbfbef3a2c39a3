package gr.dorvovik.box.boxCode.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragment
import gr.dorvovik.box.boxCode.fragments.loyalty.SMLoyaltyPinFragment
import gr.dorvovik.box.boxCode.fragments.order.MYOProductFragment
import gr.dorvovik.box.boxCode.fragments.loyalty.SMShowFoundCardFragment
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
 * Job 21: from a supermarket's cart review (its step to the loyalty card) a card is found by its number and linked with
 * its PIN, or with the code sent by SMS; a wrong PIN or code is refused.
 */
@RunWith(RobolectricTestRunner::class)
class SmLoyaltyCardActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    private fun header(view: View): NavigationHeaderView? = view as? NavigationHeaderView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { header(group.getChildAt(it)) } }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(condition: () -> Boolean) = SignedInSession.waitForAdvancing(condition)

    /** The shop opened from the list, with a product in its cart; its cart review opens the card step as the app does. */
    private fun cardStepFromCartReview(shopId: String, product: String, address: UserAddressModel): SmLoyaltyCardActivity {
        SignedInSession.signIn("nikos@example.com", "Secret123")
        SignedInSession.loadConfiguration()
        AddressManager.sharedInstance.selectAddress(address)
        val list = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        runBlocking { ShopRepository.getRemoteShopsForAddress(address) }
        ShopPresenter.presentShop(ShopsSingleton.sharedInstance.getShop(shopId)!!, activity = WeakReference(list))
        shadowOf(Looper.getMainLooper()).idle()
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val menu = shop.supportFragmentManager.fragments.filterIsInstance<ShopViewFragment>().single()
        waitFor { menu.binding!!.recyclerView.childCount > 0 }
        // a tap opens the product's screen, whose cart button adds it; the cart button opens the review
        val products = menu.binding!!.recyclerView
        (0 until products.childCount).map { products.getChildAt(it) }.first { product in texts(it) }.performClick()
        waitFor { (shop.supportFragmentManager.findFragmentByTag("myoProductFragment") as? MYOProductFragment)?.binding?.boxCartView?.isShown == true }
        (shop.supportFragmentManager.findFragmentByTag("myoProductFragment") as MYOProductFragment).binding!!.boxCartView.performClick()
        waitFor { shop.supportFragmentManager.findFragmentByTag("myoProductFragment") == null && menu.binding!!.cartContainer.let { it.isShown && it.isEnabled } }
        menu.binding!!.cartContainer.performClick()
        waitFor { shop.supportFragmentManager.findFragmentByTag("cartReviewFragment")?.view?.let { product in texts(it) } == true }
        (shop.supportFragmentManager.findFragmentByTag("cartReviewFragment") as CartReviewFragment).startSMCardsActivity(null)
        return Robolectric.buildActivity(SmLoyaltyCardActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
    }

    /** Types the card number, accepts the terms and searches; returns the code screen that opens. */
    private fun search(activity: SmLoyaltyCardActivity, cardNumber: String): View {
        val search = activity.findViewById<View>(R.id.search_card_btn)!!
        activity.findViewById<BoxEditTextView>(R.id.input)!!.text = cardNumber
        activity.findViewById<CheckBox>(R.id.search_terms_check_box)!!.performClick()
        assertTrue(search.isEnabled)
        search.performClick()
        SignedInSession.waitFor { (activity.supportFragmentManager.findFragmentByTag("SMLoyaltyPinFragment") as? SMLoyaltyPinFragment)?.isResumed == true }
        return activity.supportFragmentManager.findFragmentByTag("SMLoyaltyPinFragment")!!.requireView()
    }

    /** Confirms the wrong code, which is refused with the message, then the right one, which shows the found card. */
    private fun confirm(activity: SmLoyaltyCardActivity, pin: View, wrong: String, refused: String, right: String) {
        val confirm = header(pin)!!.rightButton
        pin.findViewById<EditText>(R.id.input)!!.setText(wrong)
        confirm.performClick()
        SignedInSession.waitFor { SignedInSession.alertMessage() == refused }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        pin.findViewById<EditText>(R.id.input)!!.setText(right)
        confirm.performClick()
        SignedInSession.waitFor { activity.supportFragmentManager.findFragmentByTag("SMShowFoundCardFragment") is SMShowFoundCardFragment }
    }

    private fun linkedAtTheBackend(cardNumber: String) = SignedInSession.call("GET", "api/users/getSuperMarketCards", null,
        SignedInSession.tokenFor("nikos@example.com", "Secret123")).toString().contains(cardNumber)

    @Test
    fun aCardIsFoundByItsNumberAndLinkedWithItsPinAndAWrongPinIsRefused() {
        val activity = cardStepFromCartReview("shop-corner-market", "Fresh milk 1L",
            UserAddressModel().apply { id = 3; street = "Aiolou"; latitude = 37.98; longitude = 23.727 })
        val pin = search(activity, "5000222233334444")
        confirm(activity, pin, "1234", "The card details are not correct.", "4711")
        assertEquals("sm-5000222233334444", UserSingleton.sharedInstance.getSmLoyaltyCard("cornermarket")?.token)
        assertTrue(linkedAtTheBackend("5000222233334444"))
    }

    @Test
    fun aCardIsLinkedWithTheCodeSentBySmsAndAWrongCodeIsRefused() {
        val activity = cardStepFromCartReview("shop-plaka-grocer", "Fresh apples 1kg",
            UserAddressModel().apply { id = 8; street = "Street 8"; latitude = 37.972; longitude = 23.740 })
        val code = search(activity, "4000111122223333")
        confirm(activity, code, "0000", "The code is not correct.", "1234")
        assertEquals("sm-4000111122223333", UserSingleton.sharedInstance.getSmLoyaltyCard("plakagrocer")?.token)
        assertTrue(linkedAtTheBackend("4000111122223333"))
    }
}
