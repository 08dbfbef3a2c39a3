/*
 * Holds the checkout screen's choices: address, payment method, order type, coupon, tip, contact
 * phone and loyalty card. It turns user actions into section refreshes, analytics events and
 * navigation events. Most actions run inside executeTask, change state there and then call
 * updateSections for only the affected section types. checkSMOrder does nothing unless shop and
 * userSelectedAddress are already set, and its result in checkOrderSM feeds the loyalty section.
 * createOrder runs a fixed chain of checks; the first check that fails logs an event and stops, so
 * the order is sent only after every check passes.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.helpers.CheckoutHelper
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.core.component.get

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs,KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    /**
     * Stays null until checkSMOrder succeeds; an error result leaves the previous value in place.
     */
    private var checkOrderSM: KmmCheckOrder? = null
    private var selectedContactPhone: String? = null
    internal var shop: KmmShop? = null
    private var smLoyaltyCard: KmmSMLoyaltyCard? = null
    /**
     * A null value and a value of zero both count as no tip in updateTip's logging.
     */
    private var tipSelectedValueInCents: Int? = null
    internal var userSelectedAddress: KmmAddress? = null
    override var prefs: Prefs? = null
    /**
     * Resolved through Koin when the view model is constructed.
     */
    private val shopRepository: ShopRepository = get()

    internal var selectedPaymentMethod: KmmPaymentMethod? = null

    /**
     * Order type selected by the user
     */
    var selectedOrderType: KmmOrderTypeEnum? = null

    internal var selectedCoupon: KmmCoupon? = null
    private var cartProducts: ArrayList<CartProductModel> = arrayListOf()
    private var cartProductsProductModels: ArrayList<ProductModel> = arrayListOf()

    fun updateTip(selectedValueInCents: Int) {
        executeTask {
            tipSelectedValueInCents = selectedValueInCents
            updateSections(arrayOf(KmmCheckoutState.Type.TIP))
            // A value of 150 logs click_tip_banner_on with the amount formatted by formatWithEuro
            // with decimals; 0 or a negative value logs click_tip_banner_off.
            if ((tipSelectedValueInCents ?: 0) > 0) {
                FirebaseLogger.logEvent(
                    "click_tip_banner_on",
                    Pair("tip_amount", (tipSelectedValueInCents ?: 0).formatWithEuro(showDecimals = true))
                )
            } else {
                FirebaseLogger.logEvent("click_tip_banner_off")
            }
        }
    }

    override fun checkAndSaveTheContactPhone(phone: String) {
        // The phone is stored even when invalid, so createOrder re-validates selectedContactPhone
        // before sending.
        selectedContactPhone = phone
        if (KmmCheckoutUtils.getContactPhoneError(phone).isNullOrEmpty()) {
            executeTask {
                updateSections(arrayOf(KmmCheckoutState.Type.CONTACT_PHONE))
                FirebaseLogger.logEvent("add_contact_phone")
            }
        }
    }

    fun checkSMOrder(loyaltyCards: ArrayList<KmmSMLoyaltyCard>?) {
        // use the loyalty card that belongs to the shop's supermarket
        smLoyaltyCard = loyaltyCards?.firstOrNull { it.supermarket == shop?.companyName }
        executeTask {
            // A missing shop or address returns before the loader is shown, so no loader is left
            // on screen.
            val shop = shop ?: return@executeTask
            if (userSelectedAddress == null) return@executeTask
            showLoader(true)
            val checkOrderRequest = CheckoutHelper.getCheckOrderRequest(
                cartProducts,
                cartProductsProductModels,
                shop,
                smLoyaltyCard,
                userSelectedAddress?.latitude ?: 0.0,
                userSelectedAddress?.longitude ?: 0.0
            )
            val result = shopRepository.checkOrder(checkOrderRequest)
            if (result is KmmResult.Success) {
                checkOrderSM = result.data
                updateLoyaltySection()
                showLoader(false)
            } else if (result is KmmResult.Error) {
                showLoader(false)
                // The error is shown with its own dialog setting and the loader is hidden first.
                handleError(result.error.setDialog(KmmCheckoutViewModelCheckSMOrderClosure2x1))
            }
        }
    }

    override fun couponAddedToWallet(coupon: KmmCouponModel) {
        executeTask {
            checkAndSelectTheCoupon(coupon, true, null)
        }
    }

    override fun createOrder() {
        executeTask {
            FirebaseLogger.logEvent("click_send_order")
            // A null address counts as not ready because orFalse turns null into false, so the
            // user is sent to address selection.
            if (!userSelectedAddress?.isReadyForDelivery.orFalse()) {
                sendEvent(KmmCheckoutFlow.PresentSelectAddress(userSelectedAddress))
                FirebaseLogger.logEvent("is_not_ReadyForDelivery")
                return@executeTask
            }
            // Missing prefs mean cash for takeaway is treated as disabled.
            if (!CheckoutHelper.isPaymentMethodValid(
                    selectedPaymentMethod,
                    shop,
                    selectedOrderType,
                    getPrefs()?.isEnableCashForTakeaway.orFalse()
                )
            ) {
                FirebaseLogger.logEvent("payment_method_is_not_valid")
                onPaymentMethodViewClicked()
                return@executeTask
            }
            val coupon = selectedCoupon as? KmmCoupon.HasCoupon
            // The coupon minimum is checked against the cart total including bags, not the plain
            // product total.
            if (coupon != null && !coupon.coupon.minPriceReached(getTotalCartPriceWithBags())) {
                FirebaseLogger.logEvent("coupon_min_price_is_not_valid")
                displayCouponMinimumPriceAlert(coupon.coupon)
                return@executeTask
            }
            if (!areBoxLoyaltyPointsAndCouponOk()) {
                FirebaseLogger.logEvent("selected_points_invalid_coupon_order")
                return@executeTask
            }
            // Proceeds only when getContactPhoneError gives null or empty. Any error skips to the
            // contactPhoneError event and refreshes the phone section so the error can appear.
            if (!KmmCheckoutUtils.getContactPhoneError(selectedContactPhone).isNotNullOrEmpty()) {
                if (!isPaymentMethodOkToProceed()) {
                    FirebaseLogger.logEvent("payment_method_is_not_ok")
                    return@executeTask
                }
                // Saved before the price-difference check, so the choice is kept even when the
                // alert stops the flow.
                ISharedPrefsUtils.save("selectedPaymentMethod", selectedPaymentMethod!!.identifier())
                // A difference above 10 shows an alert instead of sending the order.
                if (getSmPriceDifference() > 10) {
                    showAlertForSMPriceDifference()
                    return@executeTask
                }
                createAndSendTheOrder(false)
                return@executeTask
            }
            FirebaseLogger.logEvent("contactPhoneError")
            updateSections(arrayOf(KmmCheckoutState.Type.CONTACT_PHONE))
        }
    }

    override fun deselectTheInvoice() {
        // Passing null clears the chosen invoice. Unlike most actions, this runs directly rather
        // than through executeTask.
        updateInvoiceSection(null)
    }

    /**
     * Starts empty and is returned unchanged by getCoroutineContext.
     */
    private var coroutineContext: CoroutineContext = EmptyCoroutineContext

    override fun getCoroutineContext(): CoroutineContext {
        return coroutineContext
    }

}
