package gr.dorvovik.box.boxCode.checkout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.SeekBar
import gr.dorvovik.box.boxCode.checkout.bottomsheets.SelectLoyaltyPointsBottomSheet
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.shawnlin.numberpicker.NumberPicker
import gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments.ReplacementMethodBottomSheetFragment
import gr.dorvovik.box.boxCode.fragments.schedule.SelectDeliveryTimeBottomSheet
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum
import java.time.Instant
import android.widget.FrameLayout
import android.widget.TextView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.repositories.ProductRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.fragments.KotlinBaseFragment
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.order.OrderStatusActivity
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService
import gr.dorvovik.box.boxCode.checkout.bottomsheets.AddCouponBottomSheet
import gr.dorvovik.box.boxCode.checkout.bottomsheets.InvoiceFormBottomSheetFragment
import gr.dorvovik.box.boxCode.checkout.bottomsheets.SelectedPaymentMethodBottomSheet
import gr.dorvovik.box.boxCode.checkout.payment.CheckoutPaymentActivity
import gr.dorvovik.box.boxCode.services.PaymentService
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.logic.checkout.payment.paymentMethod.KmmSelectPaymentUIModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Checkout: a shop's cart of several products is sent from the checkout screen, paying cash, as an order stored at the
 * backend, and the order status opens; a cart below the shop's delivery minimum is refused with the reason shown.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutFragmentTest {
    companion object {
        // the app reads the backend base URL when it starts
        @BeforeClass @JvmStatic fun startBackend() { SignedInSession.backend() }
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private lateinit var token: String
    private lateinit var activity: BaseActivity
    private lateinit var controller: ActivityController<BaseActivity>

    /** Leaves the checkout as the user does, so its view model stops listening to the checkout prefs the next test's checkout uses. */
    @After fun closeCheckout() { if (::controller.isInitialized) controller.pause().stop().destroy() }

    /** Signs in, loads the shop and its menu as the shop screen does, sets the cart's quantities and opens the checkout. */
    private fun openCheckout(vararg quantities: Pair<String, Int>, shopUrl: String = "souvlaki-corner"): CheckoutFragment {
        token = SignedInSession.tokenFor("maria@example.com", "Passw0rd!")
        UserSingleton.sharedInstance.setBoxToken(token)
        val address = UserAddressModel().apply { id = 1; street = "Aiolou"; streetNumber = "30"; postalCode = "10551"; locality = "Athens"; latitude = 37.98; longitude = 23.727; bellName = "Papadopoulou"; floorLevel = "2" }
        AddressManager.sharedInstance.selectAddressMock(address)
        controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        activity = controller.get()
        val container = FrameLayout(activity).apply { id = R.id.fragment_container }
        activity.setContentView(container)
        val host = KotlinBaseFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, host).commitNow()
        val details = runBlocking { (ShopRepository.getRemoteShop(shopUrl, KmmShopService.Origin.SHOP) as NetworkResult.Success).data }
        val shop = details.shop
        runBlocking { ProductRepository.getRemoteProducts(shop) }
        // as the menu's quantity buttons do
        quantities.forEach { (id, quantity) -> ProductsDatabase.updateCartProductQuantity(ProductsDatabase.getByIdAndCollectionType(id, shop.collectionType)!!, quantity) }
        Thread.sleep(300)

        // the shop screen hands its time slots to the order helper
        val helper = ShopOrderHelper(shop, productResults = null, cartProductResults = null, hasValidAddress = true).apply { setTimeSlots(details.timeslots ?: arrayListOf()) }
        CheckoutFragment.show(container, host, helper)
        waitFor { activity.supportFragmentManager.fragments.any { it is CheckoutFragment && texts(it.view).contains("Complete order") } }
        return activity.supportFragmentManager.fragments.first { it is CheckoutFragment } as CheckoutFragment
    }

    /** The cart button: with no payment method chosen the payment sheet opens, where the user picks one; then the order is sent. */
    private fun completeOrderPaying(checkout: CheckoutFragment, chosen: (KmmPaymentMethod) -> Boolean) {
        checkout.viewModel.createOrder()
        pickPayment(checkout, chosen)
        checkout.viewModel.createOrder()
    }

    private fun pickPayment(checkout: CheckoutFragment, chosen: (KmmPaymentMethod) -> Boolean) {
        waitFor { checkout.childFragmentManager.fragments.any { it is SelectedPaymentMethodBottomSheet } }
        val sheet = checkout.childFragmentManager.fragments.first { it is SelectedPaymentMethodBottomSheet }
        // the sheet's rows are drawn by Compose; the test picks a row's method as a tap on it would
        val input = SelectedPaymentMethodBottomSheet::class.java.getDeclaredField("input").apply { isAccessible = true }.get(sheet) as KmmSelectPaymentUIModel
        val method = input.sections.filterIsInstance<KmmSelectPaymentUIModel.Section.Method>().first { chosen(it.method) }
        @Suppress("UNCHECKED_CAST")
        (SelectedPaymentMethodBottomSheet::class.java.getDeclaredField("onPaymentSelected").apply { isAccessible = true }.get(sheet) as (KmmPaymentMethod) -> Unit)(method.method)
        (sheet as SelectedPaymentMethodBottomSheet).dismiss()
        waitFor { checkout.viewModel.selectedPaymentMethod == method.method }
    }

    private fun storedOrders() = SignedInSession.call("GET", "api/orders/get/userList", null, token).getAsJsonObject("payload").getAsJsonArray("orders").map { it.asJsonObject }

    @Test
    fun cartIsOrderedPayingCashAndTheOrderStatusOpens() {
        val checkout = openCheckout("prod-fries" to 2, "prod-tzatziki" to 1)
        val ordersBefore = storedOrders().size
        completeOrderPaying(checkout) { it is KmmPaymentMethod.Cash }
        var next: android.content.Intent? = null
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }

        assertEquals(OrderStatusActivity::class.java.name, next?.component?.className)
        val order = storedOrders().first()
        assertEquals(ordersBefore + 1, storedOrders().size)
        assertEquals("cash", order.get("paymentType").asString.lowercase())
        assertEquals(listOf("prod-fries" to 2, "prod-tzatziki" to 1), order.getAsJsonArray("products").map { it.asJsonObject.get("_id").asString to it.asJsonObject.get("quantity").asInt })
    }

    @Test
    fun cartButtonShowsItsTitle() {
        val checkout = openCheckout("prod-fries" to 2, "prod-tzatziki" to 1)
        waitFor { checkout.viewModel.getStateValue()?.showCartButton == true }
        val state = checkout.viewModel.getStateValue()!!
        // the fragment's own button content for this state, composed once on the same screen
        val button = ComposeView(activity).apply { setContent { CheckoutFragmentOnUpdateStateClosure(state, checkout)() } }
        activity.addContentView(button, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()
        // the title is drawn between the quantity badge and the price
        assertTrue(SignedInSession.composeText(button, state.cartButtonTitle) != null)
    }

    @Test
    fun cartBelowTheDeliveryMinimumIsNotOrdered() {
        val checkout = openCheckout("prod-fries" to 1, "prod-tzatziki" to 0)
        val ordersBefore = storedOrders().size
        completeOrderPaying(checkout) { it is KmmPaymentMethod.Cash }
        // the backend refuses the order; its reason is shown and the order status does not open
        val reason = "The minimum order for delivery is 5.0€."
        waitFor { ShadowDialog.getShownDialogs().any { texts(it.window?.decorView).contains(reason) } }

        assertTrue(ShadowDialog.getShownDialogs().any { texts(it.window?.decorView).contains(reason) })
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(ordersBefore, storedOrders().size)
    }

    @Test
    fun cartPaidWithTheSavedCardIsAcceptedOnThePaymentPagesSuccessStep() {
        val checkout = openCheckout("prod-fries" to 1, "prod-tzatziki" to 1)
        completeOrderPaying(checkout) { it is KmmPaymentMethod.CreditCard }
        var next: android.content.Intent? = null
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }

        assertEquals(CheckoutPaymentActivity::class.java.name, next?.component?.className)
        assertEquals("PAYMENT_PENDING", storedOrders().first().get("status").asString)

        // the page lives in the bound payment service's web view; Robolectric's WebView loads no page, so the test
        // reports the gateway's redirect to the success URL through the web view client the page was started with
        val service = Robolectric.buildService(PaymentService::class.java).create().get()
        val serviceIntent = android.content.Intent(activity, PaymentService::class.java)
        shadowOf(activity.application).setComponentNameAndServiceForBindServiceForIntent(serviceIntent, serviceIntent.component, service.onBind(serviceIntent))
        val payment = Robolectric.buildActivity(CheckoutPaymentActivity::class.java, next).setup().get()
        val webView = service.incognitoWebView.findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("merchantRef="))
        shadowOf(webView).webViewClient.onPageStarted(webView, SignedInSession.backend() + "payment/result/success", null)
        waitFor { payment.isFinishing && shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(OrderStatusActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals("PENDING", storedOrders().first().get("status").asString)
    }

    private fun editTexts(view: View?): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types each value in its field and leaves it with the keyboard's done key. */
    private fun type(fields: List<EditText>, values: List<String>) = values.forEachIndexed { index, value ->
        fields[index].setText(value)
        fields[index].onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun orderWithAnInvoiceCarriesTheInvoiceDetails() {
        val checkout = openCheckout("prod-fries" to 2, "prod-tzatziki" to 1)
        // the invoice switch of the checkout's (Compose) invoice section
        checkout.viewModel.showInvoiceBottomSheet()
        waitFor { checkout.childFragmentManager.fragments.any { it is InvoiceFormBottomSheetFragment && it.dialog?.isShowing == true } }
        val sheet = checkout.childFragmentManager.fragments.first { it is InvoiceFormBottomSheetFragment } as InvoiceFormBottomSheetFragment
        val form = sheet.requireDialog().window!!.decorView
        val save = form.findViewById<View>(R.id.bottom_sheet_v2_cta)!!
        // company name, activity, VAT number, tax office, address, number, area, city, postal code, phone
        val values = listOf("Acme Foods", "Catering", "12345", "Athens A", "Aiolou", "30", "Center", "Athens", "10551", "2101234567")
        type(editTexts(form), values)
        assertTrue(!save.isEnabled)

        type(editTexts(form).drop(2), listOf("123456789"))
        assertTrue(save.isEnabled)
        save.performClick()
        waitFor { checkout.childFragmentManager.fragments.none { it is InvoiceFormBottomSheetFragment } }
        completeOrderPaying(checkout) { it is KmmPaymentMethod.Cash }
        waitFor { shadowOf(activity).nextStartedActivity != null }

        val invoice = storedOrders().first().getAsJsonObject("invoice")
        assertEquals("123456789", invoice.get("taxId").asString)
        assertEquals("Acme Foods", invoice.get("companyName").asString)
    }

    /** Lets the sheet's view model (on a background dispatcher) and its state updates catch up with a tap. */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    /** The sheet of this type the checkout shows, once its dialog is up. */
    private inline fun <reified T : androidx.fragment.app.DialogFragment> sheet(checkout: CheckoutFragment): T {
        waitFor { checkout.childFragmentManager.fragments.any { it is T && it.dialog?.isShowing == true } }
        return checkout.childFragmentManager.fragments.first { it is T } as T
    }

    @Test
    fun walletCouponLowersTheOrderAndAnUnknownCodeIsRefused() {
        val checkout = openCheckout("prod-fries" to 2, "prod-tzatziki" to 1)
        // coupons need a card: the payment row first, then the coupon row of the discounts section, which with an
        // empty wallet opens the add-coupon sheet
        checkout.viewModel.onPaymentMethodViewClicked()
        pickPayment(checkout) { it is KmmPaymentMethod.CreditCard }
        checkout.viewModel.onCouponsViewClicked()
        val form = sheet<AddCouponBottomSheet>(checkout).requireDialog().window!!.decorView
        val code = editTexts(form).first()
        code.setText("NOPE1")
        form.findViewById<View>(R.id.bottom_sheet_v2_cta)!!.performClick()
        waitFor { ShadowDialog.getShownDialogs().any { texts(it.window?.decorView).contains("This coupon code is not valid.") } }
        assertTrue(ShadowDialog.getShownDialogs().any { texts(it.window?.decorView).contains("This coupon code is not valid.") })

        code.setText("SOUVLAKI10")
        form.findViewById<View>(R.id.bottom_sheet_v2_cta)!!.performClick()
        waitFor { checkout.childFragmentManager.fragments.none { it is AddCouponBottomSheet } }
        checkout.viewModel.createOrder()
        waitFor { shadowOf(activity).nextStartedActivity != null }

        val order = storedOrders().first()
        assertEquals("SOUVLAKI10", order.getAsJsonObject("coupon").get("code").asString)
        // 10% of 8.50€, and the 0.50€ delivery fee
        assertEquals(85, order.get("totalDiscountPrice").asInt)
        assertEquals(850 - 85 + 50, order.get("totalPrice").asInt)
    }

    @Test
    fun scheduledDeliveryTimeAndReplacementMethodReachTheOrder() {
        val checkout = openCheckout("prod-feta-400g" to 2, "prod-bread" to 1, shopUrl = "corner-market")
        // the delivery time row: "schedule", the picker turned to the second hour, save
        checkout.viewModel.showTimeslotsBottomSheet()
        val time = sheet<SelectDeliveryTimeBottomSheet>(checkout).requireDialog().window!!.decorView
        settle()
        val hours = time.findViewById<NumberPicker>(R.id.hour_picker)!!
        time.findViewById<View>(R.id.radioSchedule)!!.performClick()
        settle()
        // as a turn of the wheel does
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java).apply { isAccessible = true }.invoke(hours, 1, true)
        settle()
        time.findViewById<View>(R.id.bottom_sheet_v2_cta)!!.performClick()
        waitFor { checkout.childFragmentManager.fragments.none { it is SelectDeliveryTimeBottomSheet } }
        // the replacement row: the third method (no replacement)
        checkout.viewModel.onProductReplacementClicked()
        val replacement = sheet<ReplacementMethodBottomSheetFragment>(checkout).requireDialog().window!!.decorView
        val methods = replacement.findViewById<RecyclerView>(R.id.recyclerView)!!.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        methods.getChildAt(2).performClick()
        replacement.findViewById<View>(R.id.bottom_sheet_v2_cta)!!.performClick()
        waitFor { checkout.viewModel.productReplacementMethod == KmmProductReplacementMethodEnum.NO_REPLACEMENT }
        completeOrderPaying(checkout) { it is KmmPaymentMethod.CreditCard }
        waitFor { shadowOf(activity).nextStartedActivity != null }

        val order = storedOrders().first()
        val slot = (Instant.now().epochSecond / 3600 + 2) * 3600
        assertEquals(slot, order.get("timeSlotStart").asLong)
        assertEquals(listOf(false, false, true), listOf("phone", "smart", "no").map { order.get(it + "ProductReplacement").asBoolean })
    }

    @Test
    fun loyaltyPointsChosenOnTheSliderLowerTheOrder() {
        val checkout = openCheckout("prod-fries" to 2, "prod-tzatziki" to 1)
        // points need a card too: the payment row, then the points row of the discounts section
        checkout.viewModel.onPaymentMethodViewClicked()
        pickPayment(checkout) { it is KmmPaymentMethod.CreditCard }
        checkout.viewModel.onBoxLoyaltyPointsViewClicked()
        val points = sheet<SelectLoyaltyPointsBottomSheet>(checkout).requireDialog().window!!.decorView
        settle()
        // the slider dragged to its third step (Maria's 500 points reach up to 5€ at this shop)
        val slider = points.findViewById<SeekBar>(R.id.slider)!!
        slider.progress = 3
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        settle()
        points.findViewById<View>(R.id.bottom_sheet_v2_cta)!!.performClick()
        waitFor { checkout.childFragmentManager.fragments.none { it is SelectLoyaltyPointsBottomSheet } }
        checkout.viewModel.createOrder()
        waitFor { shadowOf(activity).nextStartedActivity != null }

        val order = storedOrders().first()
        val euros = order.get("myoBoxakiEuroDiscountToRedeem").asInt
        assertTrue(order.get("myoBoxakiRedeem").asBoolean)
        assertEquals(3, euros)
        assertEquals(300, order.get("totalDiscountPrice").asInt)
    }
}
