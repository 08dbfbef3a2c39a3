package gr.dorvovik.box.boxCode.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.dorvovik.box.boxCode.fragments.loyalty.SMLoyaltyPinFragment
import gr.dorvovik.box.boxCode.fragments.loyalty.SMShowFoundCardFragment
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 21: from the order (as the cart review opens it) a supermarket card is found by its number and linked with its PIN; a wrong PIN is refused. */
@RunWith(RobolectricTestRunner::class)
class SmLoyaltyCardActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    private fun header(view: View): NavigationHeaderView? = view as? NavigationHeaderView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { header(group.getChildAt(it)) } }

    @Test
    fun aCardIsFoundByItsNumberAndLinkedWithItsPinAndAWrongPinIsRefused() {
        SignedInSession.signIn("nikos@example.com", "Secret123")
        SignedInSession.loadConfiguration()
        AddressManager.sharedInstance.selectAddress(UserAddressModel().apply { id = 3; street = "Aiolou"; latitude = 37.98; longitude = 23.727 })
        var shops = false
        ShopsSingleton.sharedInstance.refreshShopsForSelectedAddress { shops = true }
        SignedInSession.waitFor { shops && ShopsSingleton.sharedInstance.getShop("shop-corner-market") != null }

        val intent = Intent(RuntimeEnvironment.getApplication(), SmLoyaltyCardActivity::class.java)
            .putExtra("SHOP_ID", "shop-corner-market").putExtra("ONLY_FOR_CARD_FIND", false)
        val activity = Robolectric.buildActivity(SmLoyaltyCardActivity::class.java, intent).setup().get()
        val search = activity.findViewById<View>(R.id.search_card_btn)!!
        activity.findViewById<BoxEditTextView>(R.id.input)!!.text = "5000222233334444"
        activity.findViewById<CheckBox>(R.id.search_terms_check_box)!!.performClick()
        assertTrue(search.isEnabled)
        search.performClick()

        SignedInSession.waitFor { (activity.supportFragmentManager.findFragmentByTag("SMLoyaltyPinFragment") as? SMLoyaltyPinFragment)?.isResumed == true }
        val pin = activity.supportFragmentManager.findFragmentByTag("SMLoyaltyPinFragment")!!.requireView()
        val confirm = header(pin)!!.rightButton
        pin.findViewById<EditText>(R.id.input)!!.setText("1234")
        confirm.performClick()
        SignedInSession.waitFor { SignedInSession.alertMessage() == "The card details are not correct." }
        assertEquals(null, UserSingleton.sharedInstance.getSmLoyaltyCard("cornermarket"))

        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        pin.findViewById<EditText>(R.id.input)!!.setText("4711")
        confirm.performClick()
        SignedInSession.waitFor { activity.supportFragmentManager.findFragmentByTag("SMShowFoundCardFragment") is SMShowFoundCardFragment }
        assertEquals("sm-5000222233334444", UserSingleton.sharedInstance.getSmLoyaltyCard("cornermarket")?.token)
        assertTrue(SignedInSession.call("GET", "api/users/getSuperMarketCards", null, SignedInSession.tokenFor("nikos@example.com", "Secret123"))
            .toString().contains("5000222233334444"))
    }
}
