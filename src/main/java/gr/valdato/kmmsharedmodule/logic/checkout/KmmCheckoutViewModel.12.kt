package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.logic.checkout.helpers.CheckoutHelper
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import kotlin.coroutines.CoroutineContext

class KmmCheckoutViewModel(private val shopRepository: ShopRepository) :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs?, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    override lateinit var coroutineContext: CoroutineContext
        private set

    // Shop that is used from this order
    var shop: KmmShop? = null

    var selectedPaymentMethod: KmmPaymentMethod? = null

    var selectedOrderType: KmmOrderTypeEnum? = null

    var selectedCoupon: KmmCheckoutCoupon? = null

    var availableCoupons: List<KmmCouponModel>? = null

    var cartProducts: List<CartProductModel>? = null
    var cartProductsProductModels: List<ProductModel>? = null

    lateinit var priceCalculationItems: PriceCalculationItems
        private set

    // Address that is used from this order
    var userSelectedAddress: KmmAddress? = null

    var smLoyaltyCard: KmmSMLoyaltyCard? = null // The smLoyaltyCard that is used from this order
    var checkOrderSM: KmmCheckOrder? = null // Result of the supermarket order check

    var selectedContactPhone: String? = null // Contact phone added from the checkout by user

    var tipSelectedValueInCents: Int? = null

    var shouldWaitForCampaignDialogToClose = false

    fun updateTip(selectedValueInCents: Int) = executeTask {
        tipSelectedValueInCents = selectedValueInCents
        updateSections(arrayOf(KmmCheckoutState.Type.TIP))
        // A null tip counts as 0, so a tip of 0 or less logs the banner-off event. The section is
        // redrawn before logging, whatever the value.
        if ((tipSelectedValueInCents ?: 0) > 0) {
            val tip = (tipSelectedValueInCents ?: 0).formatWithEuro(withSpace = true)
            FirebaseLogger.logEvent("click_tip_banner_on", arrayOf("tip_amount" to tip))
        } else FirebaseLogger.logEvent("click_tip_banner_off")
    }

    override fun checkAndSaveTheContactPhone(phone: String) = executeTask {
        selectedContactPhone = phone
        updateSections(arrayOf(KmmCheckoutState.Type.CONTACT_PHONE))

        val contactValidationError = KmmCheckoutUtils.getContactPhoneError(phone)
        // The phone is stored and its section redrawn even when invalid; only a valid number is
        // logged.
        if (contactValidationError.isNullOrEmpty()) {
            FirebaseLogger.logEvent("add_contact_phone")
        }
    }

    fun checkSMOrder(loyaltyCards: ArrayList<KmmSMLoyaltyCard>?) {
        // The loyalty card is picked before the task runs, matching the card's supermarket to the
        // shop's company name. It becomes null when no card matches or the list is null.
        smLoyaltyCard = loyaltyCards?.firstOrNull { it.supermarket == shop?.companyName }
        executeTask {
            val currentShop = shop ?: return@executeTask
            // With no shop or no address there is no request to build, so the check is skipped and
            // checkOrderSM keeps its previous value.
            if (userSelectedAddress == null) return@executeTask

            showLoader(true)
            when (val response = shopRepository.checkOrder(
                CheckoutHelper.getCheckOrderRequest(
                    cartProducts,
                    cartProductsProductModels,
                    currentShop,
                    smLoyaltyCard,
                    userSelectedAddress?.latitude ?: 0.0,
                    userSelectedAddress?.longitude ?: 0.0
                )
            )) {
                is KmmResult.Success -> {
                    // The result is stored before the loyalty section is redrawn, so the redraw
                    // sees the new check.
                    checkOrderSM = response.data
                    updateLoyaltySection()
                    showLoader(false)
                }
                is KmmResult.Error -> {
                    // The loader is hidden before the error dialog is handled, so the loader and
                    // the dialog are not shown at once.
                    showLoader(false)
                    handleError(
                        response.error.setDialog(KmmCheckoutViewModelCheckSMOrderClosure2x1)
                    )
                }
            }
        }
    }

    fun couponAddedToWallet(coupon: KmmCouponModel) = executeTask {
        checkAndSelectTheCoupon(coupon, true, null)
    }

    fun createOrder() {
        executeTask {
            FirebaseLogger.logEvent("click_send_order")
            // A null address counts as not ready, because orFalse turns the null into false; the
            // user is then sent to pick an address and nothing else is checked.
            if (userSelectedAddress?.isReadyForDelivery.orFalse().not()) {
                sendEvent(KmmCheckoutFlow.PresentSelectAddress(userSelectedAddress))
                FirebaseLogger.logEvent("is_not_ReadyForDelivery")
                return@executeTask
            }

            if (!CheckoutHelper.isPaymentMethodValid(
                    payment = selectedPaymentMethod,
                    shop = shop,
                    orderType = selectedOrderType,
                    isEnableCashForTakeAway = prefs?.isEnableCashForTakeaway.orFalse(),
                )
            ) {
                FirebaseLogger.logEvent("payment_method_is_not_valid")
                onPaymentMethodViewClicked()
                return@executeTask
            }

            // This local shadows the selectedCoupon property and holds the coupon model only when
            // a checkout coupon is actually selected, otherwise null.
            val selectedCoupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon
            // The checks run in order and only the first failure is handled, so at most one alert
            // or log appears per tap. Without a HasCheckoutCoupon, minPriceReached is never called
            // and the comparison with false fails, so a missing coupon never blocks the order.
            when {
                selectedCoupon?.minPriceReached(
                    priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                        totalPriceOfBags = totalPriceOfBags
                    )
                ) == false -> {
                    FirebaseLogger.logEvent("coupon_min_price_is_not_valid")
                    displayCouponMinimumPriceAlert(selectedCoupon)
                }

                !areBoxLoyaltyPointsAndCouponOk() -> {
                    FirebaseLogger.logEvent("selected_points_invalid_coupon_order")
                }

                else -> {
                    val contactValidationError = KmmCheckoutUtils.getContactPhoneError(selectedContactPhone)
                    when {
                        contactValidationError.isNotNullOrEmpty() -> {
                            FirebaseLogger.logEvent("contactPhoneError")
                            updateSections(arrayOf(KmmCheckoutState.Type.CONTACT_PHONE))
                            showDialog(
                                null,
                                contactValidationError.orEmpty(),
                                KmmCheckoutViewModelCreateOrderClosure1x1,
                                isAboveOkAction = true,
                            )
                        }

                        !isPaymentMethodOkToProceed() -> FirebaseLogger.logEvent("payment_method_is_not_ok")

                        else -> {
                            // Non-null is assumed here because isPaymentMethodValid already
                            // returned true for this method earlier in the same task; a null
                            // method would throw here.
                            ISharedPrefsUtils.save(
                                "selectedPaymentMethod",
                                selectedPaymentMethod!!.identifier(),
                            )
                            when {
                                // Reaching this branch means neither a contact-phone error nor a
                                // payment-method problem stopped the order. A price difference
                                // above 10 shows the price-difference alert instead of sending
                                // straight away; the unit of the difference is set by
                                // getSmPriceDifference.
                                getSmPriceDifference() > 10 -> showAlertForSMPriceDifference()
                                else -> createAndSendTheOrder(false)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun deselectTheInvoice() {
        updateInvoiceSection(invoice = null)
    }

    fun getCouponsMaxDiscount(
        availableCoupons: List<KmmCouponModel>,
        cartPrice: Int,
    ): Int {
        // An unavailable coupon counts as 0 discount. With an empty list the result is 0, not an
        // exception.
        return availableCoupons.maxOfOrNull { coupon ->
            if (coupon.isAvailable) coupon.getDiscountPrice(cartPrice) else 0
        } ?: 0
    }
}
