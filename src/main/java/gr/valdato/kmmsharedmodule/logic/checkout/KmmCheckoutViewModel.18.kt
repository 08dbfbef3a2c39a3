package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.communication.repositories.CartRepository
import gr.valdato.kmmsharedmodule.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ProductsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.PointsRedemptionModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.initializer.CheckoutServiceInitializer
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.enums.CancelReasonEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import kotlin.coroutines.CoroutineContext

/**
 * Checkout screen state holder. It reacts to values other screens leave in the shared checkout
 * prefs and keeps the selected payment, coupon, delivery and loyalty choices used to build the
 * checkout state.
 */
class KmmCheckoutViewModel constructor(
    prefs: Prefs?,
    private val checkoutServiceInitializer: CheckoutServiceInitializer,
    private val shopRepository: ShopRepository,
    internal val cartRepository: CartRepository,
    private val ordersRepository: OrdersRepository,
    internal val paymentRepository: PaymentRepository,
    private val couponsRepository: CouponsRepository,
    private val productsRepository: ProductsRepository,
    coroutineContext: CoroutineContext
) : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    internal var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    internal var boxLoyaltyPointsSelectedValueInCents: Int? = null
    private var userPoints: Int = 0
    override var prefs: Prefs? = prefs
    /**
     * Starts true, so the most beneficial campaign is included unless something turns it off.
     */
    internal var shouldIncludeMostBeneficialCampaign: Boolean = true
    internal var cardPaymentStatus: KmmCreditCardStatus = KmmCreditCardStatus()
    internal var usersCards: ArrayList<KmmCard> = ArrayList()
    /**
     * Starts true on each new instance.
     */
    private var shouldWaitForCampaignDialogToClose: Boolean = true
    internal var selectedPaymentMethod: KmmPaymentMethod = KmmPaymentMethod.Unknown
    internal var selectedDeliveryTime: KmmMyBoxDeliverTimeType = KmmMyBoxDeliverTimeType.Asap
    internal var selectedOrderType: KmmOrderTypeEnum = KmmOrderTypeEnum.DELIVERY
    private var priceCalculationInfo: KmmConfigPriceCalculationInfo = KmmConfigPriceCalculationInfo()
    internal var selectedCoupon: KmmCheckoutCoupon = KmmCheckoutCoupon.NoCheckoutCoupon
    internal var creditCardLoyaltyPointsList: ArrayList<KmmCreditCardLoyaltyPoints> = ArrayList()
    private var deliveryTimeSlots: List<KmmTimeSlot> = emptyList()
    private var takeawayTimeSlots: List<KmmTimeSlot> = emptyList()
    private var daasShopDelay: KmmDaasShopDelay = KmmDaasShopDelay.ShopWithOutDelay
    internal var availableCoupons: List<KmmCouponModel> = emptyList()
    internal var cartProducts: List<CartProductModel> = emptyList()
    internal var cartProductsProductModels: List<ProductModel> = emptyList()
    internal var priceCalculationItems: PriceCalculationItems = PriceCalculationItems()
    internal var allPromoCampaigns: List<PromoCampaignModel> = emptyList()
    internal var paymentCampaigns: List<PromoCampaignModel> = emptyList()
    private var boxOfferCampaigns: List<PromoCampaignModel> = emptyList()
    private var productCampaigns: List<PromoCampaignModel> = emptyList()
    private var firstOrderPromoCampaigns: List<PromoCampaignModel> = emptyList()
    private var campaignDialogShowedOtherCampaigns: HashMap<String, String> = HashMap()
    private var campaignDialogShowedPaymentCampaigns: HashMap<String, String> = HashMap()
    private var benefitCampaigns: List<PromoCampaignModel> = ArrayList()

    // Handles the first pending value in the checkout prefs, then clears it while the listener is inactive
    // so that clearing it does not trigger the listener again.
    private val updatePrefsListener: PrefsListener<Prefs> = PrefsListener<Prefs>(ViewModelPrefs.CHECKOUT_PREFS) {
        // Only the first non-empty field in this order is handled per call. Any other pending
        // field stays set until the listener fires again, so reordering the branches changes which
        // result wins.
        when {
            ViewModelPrefs.checkoutPrefs?.invoice != null -> {
                updateInvoiceSection(ViewModelPrefs.checkoutPrefs?.invoice)
                deactivate()
                // The handled field is cleared so the next call falls through to the next pending
                // field and the same value is not applied twice.
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(invoice = null)
                reactivate()
            }

            ViewModelPrefs.checkoutPrefs?.deliverTime != null -> {
                ViewModelPrefs.checkoutPrefs?.deliverTime?.let {
                    // The chosen time is stored before the section update so the update reads the
                    // new value.
                    selectedDeliveryTime = it
                    updateDeliveryTime()
                }
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(deliverTime = null)
                reactivate()
            }

            ViewModelPrefs.checkoutPrefs?.boxLoyaltyPoints != null -> {
                // The value is kept in cents as received. It is not converted here.
                boxLoyaltyPointsSelectedValueInCents = ViewModelPrefs.checkoutPrefs?.boxLoyaltyPoints
                updateLoyaltySection()
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(boxLoyaltyPoints = null)
                reactivate()
                FirebaseLogger.logEvent("click_claim_loyalty_banner", Pair("action", "Enabled"))
            }

            ViewModelPrefs.checkoutPrefs?.bankLoyaltyPoints != null -> {
                showLoader(true)
                bankLoyaltyPointsSelectedValue = ViewModelPrefs.checkoutPrefs?.bankLoyaltyPoints
                // The loader is turned on first and the closure passed here is what follows the
                // loyalty update. Nothing in this branch turns the loader off.
                updateLoyaltySection(KmmCheckoutViewModelUpdatePrefsListenerClosure1x2(this@KmmCheckoutViewModel))
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(bankLoyaltyPoints = null)
                // Here the event is logged before the listener is reactivated, unlike the box
                // loyalty branch, which logs after.
                FirebaseLogger.logEvent("click_claim_loyalty_bank", Pair("action", "Enabled"))
                reactivate()
            }

            ViewModelPrefs.checkoutPrefs?.userPoints != null -> {
                // The fallback of 0 only satisfies the type. The branch is entered only when the
                // value was non-null.
                userPoints = (ViewModelPrefs.checkoutPrefs?.userPoints ?: 0)
                updateLoyaltySection()
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(userPoints = null)
                reactivate()
            }

            ViewModelPrefs.checkoutPrefs?.boxIdDetails != null -> {
                ViewModelPrefs.checkoutPrefs?.boxIdDetails?.let { (boxCard, boxId) ->
                    val redemptionModel = PointsRedemptionModel().apply {
                        // Box id details arriving here are treated as already verified and
                        // redeemable.
                        setVerified(true)
                        setCanRedeem(true)
                    }
                    // The verified box id is written to the list entry whose pan matches and to
                    // the selected method's card. If no pan matches, only the selected card is
                    // changed. If the selected method has no card, only the list entry is changed.
                    usersCards.firstOrNull { it.pan == boxCard }?.let { card ->
                        card.cardDetailsAddedByBox.setBoxId(boxId)
                        card.cardDetailsAddedByBox.setLoyalty(redemptionModel)
                    }
                    selectedPaymentMethod.creditCard?.cardDetailsAddedByBox?.setBoxId(boxId)
                    selectedPaymentMethod.creditCard?.cardDetailsAddedByBox?.setLoyalty(redemptionModel)

                    executeTask(KmmCheckoutViewModelUpdatePrefsListenerClosure1x3x3(this@KmmCheckoutViewModel))
                    deactivate()
                    ViewModelPrefs.checkoutPrefs =
                        ViewModelPrefs.checkoutPrefs?.copy(boxIdDetails = null)
                    reactivate()
                }
            }

            ViewModelPrefs.checkoutPrefs?.cancelOrderFromWebView != null -> {
                // A missing order id is sent as an empty string rather than skipping the cancel.
                cancelOrder(
                    orderId = ViewModelPrefs.checkoutPrefs?.cancelOrderFromWebView?.orderId ?: "",
                    cancelReasonEnum = CancelReasonEnum.QuitWebView
                )
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(cancelOrderFromWebView = null)
                reactivate()
            }

            ViewModelPrefs.checkoutPrefs?.orderAfterSuccessPayment != null -> {
                // The empty response fallback only covers the re-read through the nullable prefs.
                // The branch is entered only when this field is non-null.
                val order = ViewModelPrefs.checkoutPrefs?.orderAfterSuccessPayment ?: ApiOrderResponse()
                when {
                    (order.statusEnum.isAcceptedOrCompleted().not() && order.statusEnum.isPending().not()) -> {
                        showLoader(true)
                        refreshTheCouponsAndCheckTheSelectedCoupon(
                            KmmCheckoutViewModelUpdatePrefsListenerClosure1x4(this@KmmCheckoutViewModel)
                        )
                    }

                    else -> {
                        showOrderStatus(order)
                    }
                }
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(orderAfterSuccessPayment = null)
                reactivate()
            }

            // This field is tested for emptiness rather than null, so it is reset below to an
            // empty map instead of null. Setting it to null would still leave the branch skipped,
            // but an empty map keeps the field non-null for readers.
            ViewModelPrefs.checkoutPrefs?.couponsCampaignsWithSynergyHashMap?.isNotEmpty() == true -> {
                // The synergies are copied into this view model's prefs before the task runs,
                // because the shared field is emptied right after.
                this@KmmCheckoutViewModel.prefs = this@KmmCheckoutViewModel.prefs?.copy(
                    couponsCampaignsWithSynergyHashMap =
                    ViewModelPrefs.checkoutPrefs?.couponsCampaignsWithSynergyHashMap ?: HashMap()
                )
                executeTask(KmmCheckoutViewModelUpdatePrefsListenerClosure1x5(this@KmmCheckoutViewModel))
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(couponsCampaignsWithSynergyHashMap = HashMap<String, KmmCouponSynergies>())
                reactivate()
            }
        }
        // Runs after every branch, and also when none matched, so the local prefs always mirror
        // the shared prefs after the handled field has been cleared.
        this@KmmCheckoutViewModel.prefs = ViewModelPrefs.checkoutPrefs
    }

    private var coroutineContext: CoroutineContext = coroutineContext
}
