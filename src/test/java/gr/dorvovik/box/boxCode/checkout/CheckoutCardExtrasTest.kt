/*
 * Runs CheckoutFragment in a bare BaseActivity, signed in as a test user, and checks three card
 * extras by reading what the backend stored afterwards. openCheckoutPayingByCard sets the token
 * and the address, hosts the checkout under an empty KotlinBaseFragment, and fetches the shop and
 * its products. It then puts the given quantities in the cart, shows the checkout and selects a
 * saved card, matched by its masked number, through the payment sheet's private fields. Each test
 * then drives the coupons sheet, the bank points sheet or the card verification screen. It asserts
 * on the stored order, on the card's remaining points or on the alert text.
 */
package gr.dorvovik.box.boxCode.checkout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import gr.dorvovik.box.boxCode.checkout.bottomsheets.ShowBankLoyaltyPointsSelectionBottomSheet
import gr.dorvovik.box.boxCode.checkout.cardVerification.BankCardVerificationActivity
import gr.dorvovik.box.boxCode.checkout.cardVerification.CardConfirmationBottomSheetFragment
import org.robolectric.shadows.ShadowDialog
import com.google.gson.JsonObject
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.checkout.bottomsheets.SelectCouponBottomSheet
import gr.dorvovik.box.boxCode.checkout.bottomsheets.SelectedPaymentMethodBottomSheet
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.repositories.ProductRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.fragments.KotlinBaseFragment
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.checkout.payment.paymentMethod.KmmSelectPaymentUIModel
import kotlinx.coroutines.runBlocking
import org.junit.After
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
 * Checkout with a card: a coupon already in the wallet picked from the coupons sheet reaches the order, while one
 * whose minimum the cart does not reach is not offered; a bank card's points sheet offers the card's
 * conversion steps and refuses a step beyond its points, and a card's loyalty account is verified on the
 * verification screen once its details match (wrong ones are refused).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutCardExtrasTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { SignedInSession.backend() }
    }

    /**
     * Polls for up to 20 seconds while idling the main looper; it never asserts, so the callers
     * check the outcome themselves.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Set by openCheckoutPayingByCard. storedOrders and bankPoints send it, so they work only
     * after a sign-in; the coupon test signs in itself first to fill the wallet.
     */
    private lateinit var token: String
    private lateinit var activity: BaseActivity
    private lateinit var controller: ActivityController<BaseActivity>

    /**
     * The isInitialized check covers a test that fails before the controller exists; pause, stop
     * and destroy take the activity down in lifecycle order.
     */
    @After fun closeCheckout() { if (::controller.isInitialized) controller.pause().stop().destroy() }

    /** Signs in, loads the shop's menu, sets the cart as CheckoutFragmentTest does, opens the checkout and picks the saved card. */
    private fun openCheckoutPayingByCard(vararg quantities: Pair<String, Int>, user: String = "maria@example.com", password: String = "Passw0rd!", pan: String = "411111******1111"): CheckoutFragment {
        SignedInSession.loadConfiguration()
        token = SignedInSession.tokenFor(user, password)
        UserSingleton.sharedInstance.setBoxToken(token)
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; street = "Aiolou"; streetNumber = "30"; postalCode = "10551"; locality = "Athens"; latitude = 37.98; longitude = 23.727; bellName = "Papadopoulou"; floorLevel = "2" })
        controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        activity = controller.get()
        // The checkout is shown into a container with the id it expects, and that container
        // becomes the activity's whole content view.
        val container = FrameLayout(activity).apply { id = R.id.fragment_container }
        activity.setContentView(container)
        val host = KotlinBaseFragment()
        // An empty KotlinBaseFragment serves as the checkout's host; commitNow attaches it before
        // show is called.
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, host).commitNow()
        // The cast throws if the shop fetch fails, so the test stops before any cart work.
        val details = runBlocking { (ShopRepository.getRemoteShop("souvlaki-corner", KmmShopService.Origin.SHOP) as NetworkResult.Success).data }
        runBlocking { ProductRepository.getRemoteProducts(details.shop) }
        // The !! fails if a requested product id is not in the fetched menu for the shop's
        // collection type.
        quantities.forEach { (id, quantity) -> ProductsDatabase.updateCartProductQuantity(ProductsDatabase.getByIdAndCollectionType(id, details.shop.collectionType)!!, quantity) }
        Thread.sleep(300)
        // The helper gets null product and cart results and the shop's time slots, or an empty
        // list when the details carry none.
        CheckoutFragment.show(container, host, ShopOrderHelper(details.shop, productResults = null, cartProductResults = null, hasValidAddress = true).apply { setTimeSlots(details.timeslots ?: arrayListOf()) })
        waitFor { activity.supportFragmentManager.fragments.any { it is CheckoutFragment && it.view != null } }
        val checkout = activity.supportFragmentManager.fragments.first { it is CheckoutFragment } as CheckoutFragment
        // The view model's handler opens the payment sheet, as a tap on the payment row would.
        checkout.viewModel.onPaymentMethodViewClicked()
        waitFor { checkout.childFragmentManager.fragments.any { it is SelectedPaymentMethodBottomSheet } }
        val sheet = checkout.childFragmentManager.fragments.first { it is SelectedPaymentMethodBottomSheet } as SelectedPaymentMethodBottomSheet
        // the sheet's rows are drawn by Compose; the test picks the card row's method as a tap on it would
        val input = SelectedPaymentMethodBottomSheet::class.java.getDeclaredField("input").apply { isAccessible = true }.get(sheet) as KmmSelectPaymentUIModel
        // Picks the method section whose credit card's masked number equals pan; first throws if
        // the user has no such card.
        val card = input.sections.filterIsInstance<KmmSelectPaymentUIModel.Section.Method>().first { (it.method as? KmmPaymentMethod.CreditCard)?.card?.pan == pan }.method
        @Suppress("UNCHECKED_CAST")
        (SelectedPaymentMethodBottomSheet::class.java.getDeclaredField("onPaymentSelected").apply { isAccessible = true }.get(sheet) as (KmmPaymentMethod) -> Unit)(card)
        sheet.dismiss()
        // Waits until the view model holds that same method object, which confirms the callback
        // took effect.
        waitFor { checkout.viewModel.selectedPaymentMethod == card }
        return checkout
    }

    /**
     * Reads the user's orders from the backend as JSON objects from payload.orders.
     */
    private fun storedOrders() = SignedInSession.call("GET", "api/orders/get/userList", null, token).getAsJsonObject("payload").getAsJsonArray("orders").map { it.asJsonObject }

    @Test
    fun walletCouponPickedFromTheCouponsSheetReachesTheOrderAndOneBelowItsMinimumIsNotTaken() {
        token = SignedInSession.tokenFor("maria@example.com", "Passw0rd!")
        // Both codes are added to the user's wallet before the checkout opens, so the coupons
        // sheet can list them.
        listOf("WELCOME3", "SOUVLAKI10").forEach { SignedInSession.call("POST", "api/coupon-wallet", JsonObject().apply { addProperty("code", it) }, token) }
        val checkout = openCheckoutPayingByCard("prod-fries" to 2, "prod-tzatziki" to 1)
        // with coupons in the wallet the coupon row opens the list of them
        checkout.viewModel.onCouponsViewClicked()
        waitFor { checkout.childFragmentManager.fragments.any { it is SelectCouponBottomSheet && it.dialog?.isShowing == true } }
        val sheet = checkout.childFragmentManager.fragments.first { it is SelectCouponBottomSheet } as SelectCouponBottomSheet
        // Rows are keyed by coupon code; each keeps its pair, so the coupon part can be handed to
        // the selection callback.
        val rows = sheet.couponsToShow.associate { it.second.code to it }
        // 8.50€ do not reach WELCOME3's 10€ minimum: the backend marks it unavailable and the sheet does not offer it
        assertEquals(setOf("SOUVLAKI10"), rows.keys)
        sheet.onCouponSelected!!(rows.getValue("SOUVLAKI10").second)
        // Waits until a real coupon replaces NoCheckoutCoupon in the view model, so the order is
        // created with it.
        waitFor { checkout.viewModel.selectedCoupon !is gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon.NoCheckoutCoupon }
        checkout.viewModel.createOrder()
        // A started activity shows that order creation has returned.
        waitFor { shadowOf(activity).nextStartedActivity != null }

        val order = storedOrders().first()
        assertEquals("SOUVLAKI10", order.getAsJsonObject("coupon").get("code").asString)
        // 85 cents is the discount, a tenth of the 8.50€ cart.
        assertEquals(85, order.get("totalDiscountPrice").asInt)
    }

    /**
     * Collects EditTexts depth first in layout order; the verification test indexes the fields by
     * this order.
     */
    private fun editTexts(view: View?): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Three rounds of idling the looper with 100 ms pauses, for work that posts further work.
     */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    /**
     * Reads from the backend the loyalty points of the card with this id.
     */
    private fun bankPoints(boxId: String) = SignedInSession.call("GET", "api/cards/$boxId/loyalty/points/", null, token).getAsJsonObject("payload").get("points").asInt

    @Test
    fun bankPointsStepReachesTheOrderAndOneBeyondTheCardsPointsIsRefused() {
        val checkout = openCheckoutPayingByCard("prod-fries" to 2, "prod-tzatziki" to 1, user = "eleni@example.com", password = "Eleni2024", pan = "476543******2345")
        // choosing Eleni's verified card fetches its 7.500 points: steps of 2.000 (2€), 5.000 (5€) and 10.000 (10€)
        waitFor { checkout.viewModel.creditCardLoyaltyPointsList.any { it.userTotalPoints == 7500 } }
        checkout.viewModel.onBankLoyaltyViewClicked()
        waitFor { checkout.childFragmentManager.fragments.any { it is ShowBankLoyaltyPointsSelectionBottomSheet && it.dialog?.isShowing == true } }
        val points = (checkout.childFragmentManager.fragments.first { it is ShowBankLoyaltyPointsSelectionBottomSheet } as ShowBankLoyaltyPointsSelectionBottomSheet).requireDialog().window!!.decorView
        settle()
        val slider = points.findViewById<SeekBar>(R.id.slider)!!
        // A max of 2 means three steps, indexes 0 to 2, for 2,000, 5,000 and 10,000 points.
        assertEquals(2, slider.max)
        // Index 2 is the 10,000 step, more than the card's 7,500 points.
        slider.progress = 2
        // Setting progress in code does not call onStopTrackingTouch, so the listener is invoked
        // through the shadow to let the sheet take the new step.
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        settle()
        points.findViewById<View>(R.id.bottom_sheet_v2_cta)!!.performClick()
        // The wait passes once the refusal alert naming the loyalty programme appears.
        waitFor { SignedInSession.alertMessage()?.contains("Aurora Stars") == true }
        assertTrue(SignedInSession.alertMessage()!!.contains("Aurora Stars"))
        // the sheet stays open at the highest step the card's points reach
        assertTrue(checkout.childFragmentManager.fragments.any { it is ShowBankLoyaltyPointsSelectionBottomSheet })
        // button1 is the dialog's positive button; closing the alert lets the sheet fall back to a
        // step the card can afford.
        org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.findViewById<View>(android.R.id.button1)!!.performClick()
        settle()
        // Index 1 is the 5,000 step, the highest that 7,500 points cover.
        assertEquals(1, slider.progress)
        // a tap within a second of the last one is ignored
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The tap comes after two simulated seconds, so it is not ignored as a repeat.
        points.findViewById<View>(R.id.bottom_sheet_v2_cta)!!.performClick()
        waitFor { checkout.viewModel.bankLoyaltyPointsSelectedValue?.points == 5000 }
        checkout.viewModel.createOrder()
        waitFor { storedOrders().isNotEmpty() }
        // 7,500 points minus the 5,000 spent on the order leaves 2,500 on the card.
        assertEquals(2500, bankPoints("box-eleni-aurora"))
    }

    @Test
    fun cardWithAnUnverifiedLoyaltyAccountIsVerifiedOnceItsDetailsMatch() {
        openCheckoutPayingByCard("prod-fries" to 2, "prod-tzatziki" to 1, user = "eleni@example.com", password = "Eleni2024", pan = "476543******9876")
        // choosing the card opens the bank's verification screen
        var next: android.content.Intent? = null
        // Choosing this card starts the verification activity, which is polled from this
        // activity's queue.
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(BankCardVerificationActivity::class.java.name, next?.component?.className)
        val verification = Robolectric.buildActivity(BankCardVerificationActivity::class.java, next).setup().get()
        settle()
        // The confirm button opens the sheet that asks for the card details.
        verification.findViewById<View>(R.id.confirm_button)!!.performClick()
        waitFor { verification.supportFragmentManager.fragments.any { it is CardConfirmationBottomSheetFragment && it.dialog?.isShowing == true } }
        val form = (verification.supportFragmentManager.fragments.first { it is CardConfirmationBottomSheetFragment } as CardConfirmationBottomSheetFragment).requireDialog().window!!.decorView
        // The fields are in layout order: eight single-digit boxes at 0 to 7, the birth date at 8
        // and the expiry at 9.
        val fields = editTexts(form)
        // the eight middle digits of 4765 43.. .... 9876, the holder's birth date and the card's expiry
        "43123456".forEachIndexed { index, digit -> fields[index].setText(digit.toString()) }
        // This birth date does not match, so the first submit must be refused.
        fields[8].setText("15/03/1990")
        fields[9].setText("03/28")
        settle()
        form.findViewById<View>(R.id.bottom_sheet_v2_cta)!!.performClick()
        waitFor { SignedInSession.alertMessage()?.contains("do not match") == true }
        assertTrue(SignedInSession.alertMessage()!!.contains("do not match"))
        // The alert is dismissed, so the next click reaches the form.
        ShadowDialog.getLatestDialog().dismiss()

        // Only the birth date changes; the digits and expiry stay as typed.
        fields[8].setText("14/03/1990")
        settle()
        form.findViewById<View>(R.id.bottom_sheet_v2_cta)!!.performClick()
        // A finishing verification screen marks that the details were accepted.
        waitFor { verification.isFinishing }
        assertTrue(verification.isFinishing)
        // After verification, the backend reports 3000 points for the card's loyalty account.
        assertEquals(3000, bankPoints("box-card-eleni-aurora-new"))
    }
}
