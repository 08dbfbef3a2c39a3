/*
 * Holds the checkout screen's selections (shop, address, order type, payment method, coupon,
 * loyalty points, donation, tip, bags, invoice) as mutable state and keeps them consistent with
 * one another. Assigning a shop or an address can start an availability check.
 * applyChecksForPaymentMethod first normalises the payment method through CheckoutHelper, then
 * drops any discount, points, donation or tip the resulting method cannot carry. cancelOrder and
 * changeOrderType run inside executeTask and finish by refreshing sections or rechecking
 * availability. The lateinit fields read by these methods must be assigned first, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmEdenredUserStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.communication.repositories.CartRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.ProductsRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.helpers.CheckoutHelper
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.initializer.CheckoutServiceInitializer
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.enums.CancelReasonEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.orTrue
import kotlin.coroutines.CoroutineContext

/**
 * Checkout view model whose prefs default to ViewModelPrefs.checkoutPrefs and whose coroutine
 * context defaults to backgroundDispatcher; it implements KmmCheckoutIntents over KmmBaseViewModel
 * with its own Prefs, state and flow types.
 */
class KmmCheckoutViewModel(
    override var prefs: Prefs? = ViewModelPrefs.checkoutPrefs,
    private val checkoutServiceInitializer: CheckoutServiceInitializer,
    private val shopRepository: ShopRepository,
    val cartRepository: CartRepository,
    private val ordersRepository: OrdersRepository,
    val paymentRepository: PaymentRepository,
    private val couponsRepository: CouponsRepository,
    private val productsRepository: ProductsRepository,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    var usersCards: ArrayList<KmmCard>? = null
    /**
     * Read by applyChecksForPaymentMethod before it is reassigned, so it must be set before that
     * method runs.
     */
    lateinit var selectedPaymentMethod: KmmPaymentMethod
    var selectedDeliveryTime: KmmMyBoxDeliverTimeType? = null
    lateinit var selectedOrderType: KmmOrderTypeEnum
    lateinit var selectedCoupon: KmmCoupon
    lateinit var paymentCampaigns: ArrayList<PromoCampaignModel>
    /**
     * Bank loyalty points entries matched against the chosen card's box id in
     * applyChecksForPaymentMethod; it must be assigned before a payment check runs.
     */
    lateinit var creditCardLoyaltyPointsList: ArrayList<KmmCreditCardLoyaltyPoints>
    private var daasAvailabilityResponse: ApiShopAvailabilityResponse? = null
    private var priceCalculationInfoBlocks: MutableList<KmmPriceCalculationInfo>? = null
    var shop: KmmShop? = null
        set(value) {
            field = value
            // Any non-null daasShopId starts checkAvailability. Assigning a shop without one
            // leaves daasAvailabilityResponse as it was, unlike the address setter.
            if (value?.daasShopId != null) {
                checkAvailability()
            }
        }

    var userSelectedAddress: KmmAddress? = null
        set(value) {
            field = value
            // A check needs both a DaaS shop and a named address. If either is missing, the cached
            // availability response is cleared so no earlier result is reused.
            if (shop?.daasShopId != null && value?.addressName != null) {
                checkAvailability()
            } else {
                daasAvailabilityResponse = null
            }
        }

    var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    /**
     * Box points amount in cents; a null value is read as 0, and only a positive amount counts as
     * an active redemption.
     */
    var boxLoyaltyPointsSelectedValueInCents: Int? = null
    private var deliveryTimeSlots: ArrayList<KmmTimeSlot>? = null
    private var takeawayTimeSlots: ArrayList<KmmTimeSlot>? = null
    private var daasShopDelay: KmmDaasShopDelay? = null
    lateinit var availableCoupons: ArrayList<KmmCouponUIModel>
    var totalCartQuantity = 0
    var productReplacementMethod: KmmProductReplacementMethodEnum? = null

    private var userPoints = 0

    var smLoyaltyDiscountIsSelected = false
    var smLoyaltyCard: KmmSMLoyaltyCard? = null
    var shouldIncludeMostBeneficialCampaign = false
    var totalOrderDiscount = 0
    var totalOrderPriceWithDiscounts = 0
    private var totalCartProductsOnlyEnvFeePrice = 0
    var totalCartProductsPrice = 0
    var invoice: ApiInvoiceRequest? = null
    var checkOrderSM: KmmCheckOrder? = null
    var orderComment: String? = null
    private var orderCommentIsChecked = false

    // Donation
    var donationSelectedValueInCents: Int? = null
    private var isDonationViewExpanded = false

    // Tip
    var tipSelectedValueInCents: Int? = null

    private var serviceFeeForDelivery = 0
    var quantityOfPlasticBags = 0

    var pricePerPlasticBags = 0

    var isPlasticBagsSelected = false

    var selectedContactPhone: String? = null
    private var invoiceForTheUi: ApiInvoiceRequest? = null

    var cardPaymentStatus: KmmCreditCardStatus? = null
    var edenredPaymentStatus: KmmEdenredUserStatus? = null
    lateinit var cartProducts: ArrayList<CartProductModel>
    lateinit var cartProductsProductModels: ArrayList<ProductModel>
    lateinit var allPromoCampaigns: ArrayList<PromoCampaignModel>
    private lateinit var boxOfferCampaigns: ArrayList<PromoCampaignModel>
    private lateinit var productCampaigns: ArrayList<PromoCampaignModel>
    private lateinit var firstOrderPromoCampaigns: ArrayList<PromoCampaignModel>
    private lateinit var campaignDialogShowedOtherCampaigns: HashMap<String, String>
    private lateinit var campaignDialogShowedPaymentCampaigns: HashMap<String, String>
    private lateinit var benefitCampaigns: ArrayList<PromoCampaignModel>
    private lateinit var updatePrefsListener: PrefsListener<Prefs>

    private fun applyChecksForPaymentMethod() {
        selectedPaymentMethod = CheckoutHelper.checkPaymentMethod(
            selectedPaymentMethod,
            shop,
            selectedOrderType,
            getPrefs()?.isEnableCashForTakeaway.orFalse()
        )

        // The event name is built from the method's identifier, so each payment method logs under
        // its own event.
        FirebaseLogger.logEvent("payment_method_is_${selectedPaymentMethod.identifier()}")

        // A method that cannot take discounts clears box points, bank points, the SM loyalty flag
        // and the coupon together. Events are logged only for the items that were actually active,
        // so a plain reset logs nothing.
        if (!selectedPaymentMethod.isValidForDiscount()) {
            bankLoyaltyPointsSelectedValue?.let {
                FirebaseLogger.logEvent(
                    "click_claim_loyalty_bank",
                    Pair("action", "Disable_FORCE")
                )
            }
            if ((boxLoyaltyPointsSelectedValueInCents ?: 0) > 0) {
                FirebaseLogger.logEvent(
                    "click_claim_loyalty_banner",
                    Pair("action", "Disable_FORCE")
                )
            }
            boxLoyaltyPointsSelectedValueInCents = null
            bankLoyaltyPointsSelectedValue = null
            smLoyaltyDiscountIsSelected = false
            if (selectedCoupon is KmmCoupon.HasCoupon) {
                FirebaseLogger.logEvent("coupon_checkout_force_disable")
            }
            selectedCoupon = KmmCoupon.NoCoupon
        }

        // Bank points stay only for a card whose box id has a matching loyalty points entry
        val creditCard = selectedPaymentMethod as? KmmPaymentMethod.CreditCard
        // A non-card method makes creditCard null, which makes the parenthesised test false and
        // its negation true, so selected bank points are cleared. A card without a matching entry
        // is handled the same way. A card whose box id is missing is compared through the fallback
        // value.
        if ((creditCard != null &&
                    creditCardLoyaltyPointsList.any {
                        it.boxId == (creditCard.card?.cardDetailsAddedByBox?.boxId ?: "")
                    }).not() &&
            bankLoyaltyPointsSelectedValue != null
        ) {
            bankLoyaltyPointsSelectedValue = null
            FirebaseLogger.logEvent("click_claim_loyalty_bank", Pair("action", "Disable_FORCE"))
        }

        // Donation and tip are both dropped when the method does not allow them, even if only one
        // of them was set.
        if (selectedPaymentMethod.isValidForDonationTip().not()) {
            donationSelectedValueInCents = null
            tipSelectedValueInCents = null
        }
    }

    /**
     * Returns true when the coupon allows points redemption or no box points are chosen. With no
     * coupon, or a null flag, orTrue counts the pair as allowed. Example: a coupon with the flag
     * false and 500 cents of points shows the alert and returns false. The same coupon with null
     * points reads 0, which is not above 0, so it returns true.
     */
    private fun areBoxLoyaltyPointsAndCouponOk(): Boolean {
        if (((((selectedCoupon as? KmmCoupon.HasCoupon)?.coupon?.isCombinedWithPointsRedemption).orTrue()) ||
                    (boxLoyaltyPointsSelectedValueInCents ?: 0) <= 0)
        ) return true
        showDialog(
            null,
            getStringRes(MR.strings.points_with_coupon_redemption_before_order_alert),
            KmmCheckoutViewModelAreBoxLoyaltyPointsAndCouponOkClosure
        )
        return false
    }

    /**
     * Cancels an order through the repository. On success it either creates a new order or
     * refreshes the sections, depending on shouldCreateNewOrder.
     */
    internal fun cancelOrder(orderId: String, reason: CancelReasonEnum, shouldCreateNewOrder: Boolean = false) {
        executeTask {
            // The loader is locked for the length of the network call and released in both
            // branches before anything else happens.
            showLoaderWithLock(true)
            when (val call = ordersRepository.cancelOrder(orderId, reason)) {
                is KmmResult.Success -> {
                    showLoaderWithLock(false)
                    if (shouldCreateNewOrder) {
                        createOrder()
                    } else {
                        updateSections()
                    }
                }

                is KmmResult.Error -> {
                    showLoaderWithLock(false)
                    (call.error.errorModel?.code == "ORDRHNDLD").let { orderAlreadyHandled ->
                        if (orderAlreadyHandled) {
                            // The error code marks the order as already handled, so the screen is
                            // closed instead of showing an error.
                            closeEvent()
                        } else {
                            // The dialog callback carries the same orderId, reason and
                            // shouldCreateNewOrder, so the closure can repeat the call with the
                            // original arguments.
                            handleError(call.error.setDialog(
                                dialogCallback = KmmCheckoutViewModelCancelOrderClosure1x1(
                                    this@KmmCheckoutViewModel,
                                    orderId,
                                    reason,
                                    shouldCreateNewOrder
                                )
                            ))
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the order type inside executeTask and logs the new type's value.
     */
    internal fun changeOrderType(orderType: KmmOrderTypeEnum) {
        executeTask {
            selectedOrderType = orderType
            FirebaseLogger.logEvent("selected_order_type", Pair("action", selectedOrderType.value))
            // A takeaway order cannot keep a tip, so any selected tip is cleared before the
            // sections refresh.
            if (orderType == KmmOrderTypeEnum.TAKEAWAY && tipSelectedValueInCents != null) {
                tipSelectedValueInCents = null
            }
            // Only the delivery, payment and tip sections are refreshed, since those are the ones
            // the order type affects.
            updateSections(KmmCheckoutState.Type.DELIVERY_SECTION, KmmCheckoutState.Type.PAYMENT, KmmCheckoutState.Type.TIP)
            // Availability is checked again after the sections are refreshed, with the new order
            // type already assigned.
            checkAvailability()
        }
    }
}
