package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.utils.enums.EdenredLoginResult
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.InitiatePaymentRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckoutInfoResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetCardsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmAvailabilityOrigin
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.communication.mappers.CardMapper
import gr.valdato.kmmsharedmodule.communication.mappers.ShopMapper
import gr.valdato.kmmsharedmodule.communication.repositories.CartRepository
import gr.valdato.kmmsharedmodule.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ProductsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.PointsRedemptionModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmCheckoutCampaignsDialogHelper
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.BankLoyaltyHelper
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsUtils
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.campaignDialog.KmmCampaignDialogUtils
import gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation.KmmCardConfirmationViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.cardVerification.KmmCardVerificationViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.add.KmmAddCouponViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.show.KmmSelectCouponUIModel
import gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime.KmmDeliveryTimeUtils
import gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime.KmmDeliveryTimeViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.helpers.CheckoutHelper
import gr.valdato.kmmsharedmodule.logic.checkout.invoice.KmmInvoiceViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.payment.webView.KmmPaymentWebViewViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.productReplacement.KmmProductReplacementUIModel
import gr.valdato.kmmsharedmodule.logic.checkout.productReplacement.KmmProductReplacementUtils
import gr.valdato.kmmsharedmodule.logic.coupons.KmmCouponsHelper
import gr.valdato.kmmsharedmodule.logic.initializer.CheckoutServiceInitializer
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderHelper
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusParentViewModel
import gr.valdato.kmmsharedmodule.logic.priceCalculation.KmmPriceCalculationHelper
import gr.valdato.kmmsharedmodule.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopTimeSlotHandler
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.utils.base.JsonUtils
import gr.valdato.kmmsharedmodule.utils.base.KmmDeepLinkUri
import gr.valdato.kmmsharedmodule.utils.enums.CancelReasonEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmAvailablePaymentMethodEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.enums.toKmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.getDateStringForDay
import gr.valdato.kmmsharedmodule.utils.getMaskedPan
import gr.valdato.kmmsharedmodule.utils.getSafe
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * The constructor defaults prefs to the shared checkout prefs and coroutineContext to
 * backgroundDispatcher; updateSectionsAndCartButton switches to that context with withContext. The
 * repositories are the only network access used here, and the override methods implement
 * KmmCheckoutIntents for the UI.
 */
class KmmCheckoutViewModel(
    override var prefs: KmmCheckoutViewModel.Prefs? = ViewModelPrefs.checkoutPrefs,
    private val checkoutServiceInitializer: CheckoutServiceInitializer,
    private val shopRepository: ShopRepository,
    internal val cartRepository: CartRepository,
    private val ordersRepository: OrdersRepository,
    internal val paymentRepository: PaymentRepository,
    private val couponsRepository: CouponsRepository,
    private val productsRepository: ProductsRepository,
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {



    /**
     * Bank conversion step chosen for redemption; null means no bank points.
     * applyChecksForPaymentMethod clears it when the payment method cannot take discounts, or when
     * the card's box id has no entry in creditCardLoyaltyPointsList.
     */
    internal var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    /**
     * Box points chosen, as a value in cents. Null and 0 both mean none, because every check reads
     * it as (value ?: 0) > 0.
     */
    internal var boxLoyaltyPointsSelectedValueInCents: Int? = null
    /**
     * Box point balance, read from prefs in init and replaced through the listener's userPoints
     * branch; it feeds the loyalty section and the points bottom sheet.
     */
    private var userPoints: Int = 0
    /**
     * Passed to updateBenefitCampaigns. In this class it only goes from true to false, when order
     * creation fails with SHOP_NOT_REGISTERED_CAMPAIGN.
     */
    internal var shouldIncludeMostBeneficialCampaign: Boolean = true
    /**
     * Filled by handleSuccessCardsResponse or handleErrorCardsResponse; initiatePayment takes the
     * gateway, success and failure URLs for the web view from it.
     */
    internal var cardPaymentStatus: KmmCreditCardStatus = KmmCreditCardStatus()
    /**
     * Saved cards of the user. handleSuccessCardsResponse and getMerchantRef replace the whole
     * list, while the boxIdDetails branch of the listener changes entries in place.
     */
    internal var usersCards: ArrayList<KmmCard> = ArrayList()
    /**
     * Set to false by showCampaignDialogIfNeeded when there is no campaign dialog to show, so the
     * checkout flow does not keep waiting for one.
     */
    var shouldWaitForCampaignDialogToClose: Boolean = true
    /**
     * Starts as Unknown; isPaymentMethodOkToProceed answers Unknown by opening the payment picker
     * instead of sending the order.
     */
    internal var selectedPaymentMethod: KmmPaymentMethod = KmmPaymentMethod.Unknown
    /**
     * Replaced in init from prefs, and later by handleDaasDelay, setTimeSlots, the time-slot
     * dialogs and the listener's deliverTime branch.
     */
    internal var selectedDeliveryTime: KmmMyBoxDeliverTimeType = KmmMyBoxDeliverTimeType.Asap

    /**
     * Set in init, or lazily by orderType(). getServiceFee, applyChecksForPaymentMethod and the
     * section builders read it directly and throw UninitializedPropertyAccessException if they run
     * before either.
     */
    internal lateinit var selectedOrderType: KmmOrderTypeEnum
    /**
     * Holds the service-fee and weighted-item info texts; init replaces it from prefs, and
     * handleCheckoutInfoResponse overwrites only those two texts.
     */
    private var priceCalculationInfo: KmmConfigPriceCalculationInfo = KmmConfigPriceCalculationInfo()
    /**
     * The coupon applied to the order. Each updateSectionsAndCartButton pass stores the freshly
     * calculated couponDiscount into a HasCheckoutCoupon.
     */
    internal var selectedCoupon: KmmCheckoutCoupon = KmmCheckoutCoupon.NoCheckoutCoupon
    /**
     * Bank loyalty data per card, matched through boxId against cardDetailsAddedByBox.boxId of the
     * selected card.
     */
    internal var creditCardLoyaltyPointsList: ArrayList<KmmCreditCardLoyaltyPoints> = ArrayList()
    /**
     * Slots used for the delivery section, the DAAS delay check and the time-slot bottom sheet;
     * setTimeSlots and handleDaasDelay replace them.
     */
    private var deliveryTimeSlots: List<KmmTimeSlot> = emptyList()
    private var takeawayTimeSlots: List<KmmTimeSlot> = emptyList()
    /**
     * Outcome of the last DAAS availability check. It shapes the delivery section and tells the
     * time-slot sheet whether a delay with a slot applies.
     */
    private var daasShopDelay: KmmDaasShopDelay = KmmDaasShopDelay.ShopWithOutDelay
    /**
     * Wallet coupons for this cart, replaced by refreshTheCoupons and saveCoupons. redeemCoupon
     * removes the redeemed code, and a coupon counts as disabled when its disabledText is not
     * empty.
     */
    internal var availableCoupons: List<KmmCouponModel> = emptyList()
    /**
     * Cart lines after per-product price calculation in initInitializer; the coupon request, the
     * SM order check and the campaign helpers read them.
     */
    internal var cartProducts: List<CartProductModel> = emptyList()
    /**
     * Product models that belong to the cart lines, passed to the SM order check and to the
     * campaign dialog helper.
     */
    internal var cartProductsProductModels: List<ProductModel> = emptyList()
    /**
     * Running totals for the order. initInitializer sums the cart into it and
     * updateSectionsAndCartButton adds the discount and the final price.
     */
    internal var priceCalculationItems: PriceCalculationItems = PriceCalculationItems()
    /**
     * Every promo campaign from savePromoCampaigns; the narrower lists below are filtered from it
     * for the user's segment and order history.
     */
    internal var allPromoCampaigns: List<PromoCampaignModel> = emptyList()
    internal var paymentCampaigns: List<PromoCampaignModel> = emptyList()
    private var boxOfferCampaigns: List<PromoCampaignModel> = emptyList()
    private var productCampaigns: List<PromoCampaignModel> = emptyList()
    private var firstOrderPromoCampaigns: List<PromoCampaignModel> = emptyList()
    /**
     * Used as sets: a campaign id mapped to an empty string means its dialog was already shown.
     * Payment campaigns sit in their own map, which onPaymentSelected empties when the payment
     * method changes, so their dialog can show again.
     */
    private var campaignDialogShowedOtherCampaigns: HashMap<String, String> = HashMap()
    private var campaignDialogShowedPaymentCampaigns: HashMap<String, String> = HashMap()
    /**
     * Recomputed by updateBenefitCampaigns on every price update; it feeds the campaign dialog,
     * the extra-points helper text and a log event.
     */
    private var benefitCampaigns: List<PromoCampaignModel> = ArrayList()

    // Handles the first pending value in the checkout prefs, then clears it while the listener is inactive
    // so that clearing it does not trigger the listener again.
    private val updatePrefsListener: PrefsListener<Prefs> = PrefsListener<Prefs>(ViewModelPrefs.CHECKOUT_PREFS) {
        // Only the first matching branch runs per call, in this order; any other field filled at
        // the same time is left in the shared prefs for a later call.
        when {
            // updateInvoiceSection sets the invoice inside its own task, and the shared field is
            // then set back to null.
            ViewModelPrefs.checkoutPrefs?.invoice != null -> {
                updateInvoiceSection(ViewModelPrefs.checkoutPrefs?.invoice)
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(invoice = null)
                reactivate()
            }

            // The new delivery time replaces the local one, and updateDeliveryTime rebuilds only
            // the delivery section.
            ViewModelPrefs.checkoutPrefs?.deliverTime != null -> {
                ViewModelPrefs.checkoutPrefs?.deliverTime?.let {
                    selectedDeliveryTime = it
                    updateDeliveryTime()
                }
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(deliverTime = null)
                reactivate()
            }

            // Value picked in the box points bottom sheet; it is applied, prices are recomputed,
            // and the claim is logged as enabled.
            ViewModelPrefs.checkoutPrefs?.boxLoyaltyPoints != null -> {
                boxLoyaltyPointsSelectedValueInCents = ViewModelPrefs.checkoutPrefs?.boxLoyaltyPoints
                updateLoyaltySection()
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(boxLoyaltyPoints = null)
                reactivate()
                FirebaseLogger.logEvent("click_claim_loyalty_banner", Pair("action", "Enabled"))
            }

            // Conversion step picked in the bank points bottom sheet. The loader is shown before
            // the loyalty section update, and that update receives a completion callback.
            ViewModelPrefs.checkoutPrefs?.bankLoyaltyPoints != null -> {
                showLoader(true)
                bankLoyaltyPointsSelectedValue = ViewModelPrefs.checkoutPrefs?.bankLoyaltyPoints
                updateLoyaltySection(KmmCheckoutViewModelUpdatePrefsListenerClosure1x2(this@KmmCheckoutViewModel))
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(bankLoyaltyPoints = null)
                FirebaseLogger.logEvent("click_claim_loyalty_bank", Pair("action", "Enabled"))
                reactivate()
            }

            // The ?: 0 is only a fallback; the branch is entered because the field is not null.
            ViewModelPrefs.checkoutPrefs?.userPoints != null -> {
                userPoints = (ViewModelPrefs.checkoutPrefs?.userPoints ?: 0)
                updateLoyaltySection()
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(userPoints = null)
                reactivate()
            }

            // The pair holds a card pan and the box id issued for it. The matching saved card and
            // the selected payment card both receive the box id and one shared redemption model
            // marked verified and redeemable.
            ViewModelPrefs.checkoutPrefs?.boxIdDetails != null -> {
                ViewModelPrefs.checkoutPrefs?.boxIdDetails?.let { (boxCard, boxId) ->
                    val redemptionModel = PointsRedemptionModel().apply {
                        isVerified = true
                        canRedeem = true
                    }
                    // Only the first saved card with that pan is changed; when no card matches,
                    // only the selected payment method is updated.
                    usersCards.firstOrNull { it.pan == boxCard }?.let { card ->
                        card.cardDetailsAddedByBox.boxId = boxId
                        card.cardDetailsAddedByBox.loyalty = redemptionModel
                    }
                    // getCreditCard() gives null for methods that are not cards, so these two
                    // assignments then do nothing.
                    selectedPaymentMethod.getCreditCard()?.cardDetailsAddedByBox?.boxId = boxId
                    selectedPaymentMethod.getCreditCard()?.cardDetailsAddedByBox?.loyalty = redemptionModel

                    executeTask(KmmCheckoutViewModelUpdatePrefsListenerClosure1x3x3(this@KmmCheckoutViewModel))
                    deactivate()
                    ViewModelPrefs.checkoutPrefs =
                        ViewModelPrefs.checkoutPrefs?.copy(boxIdDetails = null)
                    reactivate()
                }
            }

            // Cancels the order the payment web view left, with reason QuitWebView.
            // shouldCreateOrder stays false, so a successful cancel only refreshes prices and does
            // not resend the order.
            ViewModelPrefs.checkoutPrefs?.cancelOrderFromWebView != null -> {
                cancelOrder(
                    orderId = ViewModelPrefs.checkoutPrefs?.cancelOrderFromWebView?.orderId ?: "",
                    reason = CancelReasonEnum.QuitWebView
                )
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(cancelOrderFromWebView = null)
                reactivate()
            }

            ViewModelPrefs.checkoutPrefs?.orderAfterSuccessPayment != null -> {
                // An order whose status is neither accepted/completed nor pending is handled as a
                // failed payment: coupons are refreshed and the selected coupon rechecked.
                // Otherwise the order status screen opens.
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

            // The synergy map is copied into this view model's own prefs, and the shared field is
            // set back to an empty map. The early return skips the last line of the listener,
            // which would replace the local prefs with the shared ones and lose the map that was
            // just copied.
            ViewModelPrefs.checkoutPrefs?.couponsCampaignsWithSynergyHashMap?.isNotEmpty() == true -> {
                this@KmmCheckoutViewModel.prefs = this@KmmCheckoutViewModel.prefs?.copy(
                    couponsCampaignsWithSynergyHashMap =
                    ViewModelPrefs.checkoutPrefs?.couponsCampaignsWithSynergyHashMap ?: HashMap()
                )
                executeTask(KmmCheckoutViewModelUpdatePrefsListenerClosure1x5(this@KmmCheckoutViewModel))
                deactivate()
                ViewModelPrefs.checkoutPrefs =
                    ViewModelPrefs.checkoutPrefs?.copy(couponsCampaignsWithSynergyHashMap = HashMap<String, KmmCouponSynergies>())
                reactivate()
                return@PrefsListener
            }
        }
        // Runs after every branch but the synergy one, and also when none matched, so the local
        // prefs mirror the shared prefs after the handled field has been cleared.
        this@KmmCheckoutViewModel.prefs = ViewModelPrefs.checkoutPrefs
    }


    /**
     * Detail blocks from the last price calculation; null until the first calculation.
     * showPriceCalculationBottomSheet opens only when they are present and not empty.
     */
    private var priceCalculationInfoBlocks: List<KmmPriceCalculationInfo>? = null
    /**
     * Weighted-item fee from handleCheckoutInfoResponse; it goes into every price calculation and
     * the breakdown.
     */
    private var weightedItemsFee = 0
    /**
     * Used only for delivery orders, through getServiceFee.
     */
    private var serviceFeeForDelivery = 0
    /**
     * Delivery address. init reads it from prefs and a successful validateAddress replaces it.
     * createOrder refuses to go on unless isReadyForDelivery is true.
     */
    internal var userSelectedAddress: KmmAddress? = null


    /**
     * Last DAAS availability response; handleDaasDelay compares an incoming response with it using
     * == and ignores an equal one.
     */
    private var daasAvailabilityResponse: ApiShopAvailabilityResponse? = null
    /**
     * Null means no tip. Set back to null on switching to takeaway, and when the payment method
     * fails isValidForDonationTip.
     */
    internal var tipSelectedValueInCents: Int? = null
    /**
     * Null means no donation; cleared under the same payment-method rule as the tip.
     */
    internal var donationSelectedValueInCents: Int? = null
    /**
     * Whether the supermarket loyalty discount is applied; it changes the price calculation and
     * the furtherCalculating totals.
     */
    internal var smLoyaltyDiscountIsSelected: Boolean = false
    internal var smLoyaltyCard: KmmSMLoyaltyCard? = null
    /**
     * Bags add to the cart total through getTotalPriceOfBags only when isPlasticBagsSelected is
     * true.
     */
    internal var quantityOfPlasticBags: Int = 0
    internal var isPlasticBagsSelected: Boolean = false
    internal var pricePerPlasticBags: Int = 0
    /**
     * Cart value that coupon discounts are computed against, recalculated in every
     * updateSectionsAndCartButton pass and used for the coupons' max discount and the coupon
     * sheet.
     */
    private var priceToCheckForCouponDiscount: Int = 0

    /**
     * Only stored from onDonationViewExpand.
     */
    private var isDonationViewExpanded = false
    /**
     * Validated with KmmCheckoutUtils.getContactPhoneError before an order is sent.
     */
    internal var selectedContactPhone: String? = null
    internal var shop: KmmShop? = null
    internal var productReplacementMethod: KmmProductReplacementMethodEnum? = null
    internal var checkOrderSM: KmmCheckOrder? = null
    /**
     * Comment sent with the order; it is cleared each time the comment toggle changes.
     */
    internal var orderComment: String? = null
    private var orderCommentIsChecked = false
    /**
     * Invoice that goes with the order; deselecting sets it to null.
     */
    internal var invoice: ApiInvoiceRequest? = null
    /**
     * Last non-null invoice, so the invoice sheet can open pre-filled after a deselect.
     */
    private var invoiceForTheUi: ApiInvoiceRequest? = null
    private var isAppInDarkMode = false

    // Address selection
    override val selectedAddressFlow: StateFlow<KmmSelectedAddress?> = ViewModelPrefs.selectedAddress

    /**
     * Checked supermarket price minus cart price, without the supermarket check that
     * getSmPriceDifference makes. Example: checked 1050, cart 1000 gives 50.
     * checkForUpdatedCheckoutSMOrder and showAlertForSMPriceDifference pass this value into the
     * price calculation.
     */
    private val smPriceDifference get() = (checkOrderSM?.orderPrice ?: 0) - priceCalculationItems.totalCartProductsPrice


    /**
     * Adds a coupon code to the wallet. The collection type is 0 when there is no shop. On success
     * the card payment check runs, then a completion built from the result and onComplete. On
     * error a dialog offers dismiss and a retry that is built from the same code and callback.
     */
    internal suspend fun addCouponToWallet(couponCode: String, onComplete: (suspend () -> Unit)?) {
        showLoader(true)
        when (val result = couponsRepository.addCouponToWallet(couponCode, shop?.collectionType ?: 0)) {
            is KmmResult.Success -> {
                showLoader(false)
                checkAndUpdateThePaymentAndShowDialog(
                    onComplete = KmmCheckoutViewModelAddCouponToWalletClosure2(this, result, onComplete)
                )
            }

            is KmmResult.Error -> {
                showLoader(false)
                handleError(
                    result.error.setDialog(
                        KmmCheckoutViewModelAddCouponToWalletClosure3(this, onComplete),
                        onRetry = KmmCheckoutViewModelAddCouponToWalletClosure4(this, couponCode, onComplete)
                    )
                )
            }

            else -> Unit
        }
    }


    /**
     * Lets CheckoutHelper.checkPaymentMethod replace the method when it is not allowed for this
     * shop and order type, then drops the choices the result cannot carry. updateSections runs
     * this for each of PAYMENT, TIP and DONATION, so a single update can run it up to three times
     * and log payment_method_is_ each time.
     */
    private fun applyChecksForPaymentMethod() {
        selectedPaymentMethod =
            CheckoutHelper.checkPaymentMethod(
                selectedPaymentMethod,
                shop,
                selectedOrderType,
                prefs?.isEnableCashForTakeaway.orFalse()
            ).also {
                FirebaseLogger.logEvent("payment_method_is_${it.identifier()}")
                // A method not valid for discounts loses box points, bank points, the supermarket
                // discount and the coupon. Each forced removal of an active choice is logged as
                // Disable_FORCE or force_disable.
                if (!it.isValidForDiscount()) {
                    if (bankLoyaltyPointsSelectedValue != null) {
                        FirebaseLogger.logEvent(
                            name = "click_claim_loyalty_bank",
                            "action" to "Disable_FORCE"
                        )
                    }

                    if ((boxLoyaltyPointsSelectedValueInCents ?: 0) > 0) {
                        FirebaseLogger.logEvent(
                            name = "click_claim_loyalty_banner",
                            "action" to "Disable_FORCE"
                        )
                    }

                    boxLoyaltyPointsSelectedValueInCents = null
                    bankLoyaltyPointsSelectedValue = null
                    smLoyaltyDiscountIsSelected = false

                    if (selectedCoupon is KmmCheckoutCoupon.HasCheckoutCoupon) {
                        FirebaseLogger.logEvent("coupon_checkout_force_disable")
                    }

                    selectedCoupon = KmmCheckoutCoupon.NoCheckoutCoupon
                }
                // Inside any, it is a loyalty entry and not the payment method. For a method that
                // is not a card, or a card without a box id, the id to match is the empty string.
                val cardId = (it as? KmmPaymentMethod.CreditCard)?.card
                    ?.cardDetailsAddedByBox?.boxId ?: ""
                val hasLoyaltyPoints = creditCardLoyaltyPointsList.any {
                    it.boxId == cardId
                }
                // Bank points need a credit card that has a loyalty entry; otherwise they are
                // dropped, and this is logged only if they had been set.
                if (it !is KmmPaymentMethod.CreditCard || !hasLoyaltyPoints) {
                    if (bankLoyaltyPointsSelectedValue != null) {
                        bankLoyaltyPointsSelectedValue = null
                        FirebaseLogger.logEvent(
                            name = "click_claim_loyalty_bank",
                            "action" to "Disable_FORCE"
                        )
                    }
                }

                if (!it.isValidForDonationTip()) {
                    donationSelectedValueInCents = null
                    tipSelectedValueInCents = null
                }
            }
    }


    /**
     * With no coupon, orTrue counts the pair as compatible. Example: 500 in box points with a
     * coupon whose isCombinedWithPointsRedemption is false shows the alert and returns false, and
     * createOrder stops.
     */
    private fun areBoxLoyaltyPointsAndCouponOk(): Boolean {
        val isCombinedOk = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon
            ?.isCombinedWithPointsRedemption.orTrue()
        if ((boxLoyaltyPointsSelectedValueInCents
                ?: 0) > 0 && !isCombinedOk
        ) {
            showDialog(
                null,
                getStringRes(MR.strings.points_with_coupon_redemption_before_order_alert),
                KmmCheckoutViewModelAreBoxLoyaltyPointsAndCouponOkClosure
            )
            return false
        }
        return true
    }


    /**
     * Cancels an order on the server, with a locked loader. When shouldCreateOrder is true, a
     * successful cancel starts createOrder again from the beginning; otherwise only prices and the
     * loyalty section are rebuilt. An error other than ORDRHNDLD shows a dialog whose retry is
     * built from the same arguments.
     */
    internal fun cancelOrder(
        orderId: String,
        reason: CancelReasonEnum,
        shouldCreateOrder: Boolean = false
    ) {
        executeTask {
            showLoaderWithLock(true)
            when (val result = ordersRepository.cancelOrder(orderId, reason)) {
                is KmmResult.Success -> {
                    showLoaderWithLock(false)
                    if (shouldCreateOrder) createOrder()
                    else updateSections(*arrayOf())
                }

                is KmmResult.Error -> {
                    showLoaderWithLock(false)
                    // the order was already handled on the server side
                    if (result.error.errorModel?.code == "ORDRHNDLD") {
                        // The order was already handled on the server, so the screen closes
                        // instead of showing an error.
                        closeEvent()
                    } else {
                        handleError(
                            result.error.setDialog(
                                onRetry = KmmCheckoutViewModelCancelOrderClosure1x1(
                                    this@KmmCheckoutViewModel, orderId, reason, shouldCreateOrder
                                )
                            )
                        )
                    }
                }

                else -> Unit
            }
        }
    }


    /**
     * Switches between delivery, takeaway and other order types, then rebuilds the delivery,
     * payment, tip and donation sections and rechecks DAAS availability.
     */
    internal fun changeOrderType(orderType: KmmOrderTypeEnum) {

        executeTask {
            selectedOrderType = orderType
            FirebaseLogger.logEvent(
                "selected_order_type",
                "action" to selectedOrderType.value
            )

            // Takeaway drops the tip. When cash is not enabled for takeaway and the method is not
            // a card, a card is forced in, preferring the pan stored under selectedCardPan, and a
            // dialog explains the change.
            if (orderType == KmmOrderTypeEnum.TAKEAWAY) {
                tipSelectedValueInCents = null
                if (!getPrefs()?.isEnableCashForTakeaway.orFalse() && !selectedPaymentMethod.isCard()) {
                    selectedPaymentMethod = KmmCheckoutUtils.forceSelectCardPaymentMethodForTakeaway(
                        storedCardPan = ISharedPrefsUtils.loadSecure("selectedCardPan", ""),
                        usersCards = usersCards,
                        shop = shop,
                        cardPaymentStatus = cardPaymentStatus
                    )

                    showDialog(
                        title = getStringRes(strings.takeaway_order_status_label),
                        message = getStringRes(strings.takeaway_force_select_card_payment_message),
                        action = KmmCheckoutViewModelChangeOrderTypeClosure1x1,
                        primaryActionText = getStringRes(strings.ok),
                        isCancelable = true,
                    )
                }
            }
            updateSections(KmmCheckoutState.Type.DELIVERY_SECTION, KmmCheckoutState.Type.PAYMENT, KmmCheckoutState.Type.TIP, KmmCheckoutState.Type.DONATION)
            checkAvailability()
        }
    }


    /**
     * Checks run in order and each early exit calls onComplete itself. Redemption coupons are
     * redeemed, not selected. A coupon under its minimum price gets an alert. isDFY coupons and
     * the shouldCallTheApi=false path select at once. Otherwise the wallet is refreshed first and
     * the coupon must still be present and enabled.
     */
    internal suspend fun checkAndSelectTheCoupon(
        couponForSelection: KmmCouponModel,
        shouldCallTheApi: Boolean,
        onComplete: (suspend () -> Unit)?,
    ) {
        if (couponForSelection.checkForRedemption()) {
            redeemCoupon(couponForSelection)
            onComplete?.invoke()
            return
        }

        // Minimum price is compared with cart plus bags minus zero-commission products. Example:
        // minimum 1500 against 1200 + 30 - 0 = 1230 shows the alert.
        if (couponForSelection.minPriceReached(
                priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(getTotalPriceOfBags())
            ).not()
        ) {
            displayCouponMinimumPriceAlert(couponForSelection)
            onComplete?.invoke()
            return
        }

        // An isDFY coupon is selected without the coupon alert and with only a price rebuild.
        if (couponForSelection.isDFY()) {
            FirebaseLogger.logEvent("click_coupon_checkout", "action" to "Enabled")
            selectedCoupon =
                KmmCheckoutCoupon.HasCheckoutCoupon(couponForSelection)
            updateSections()
            onComplete?.invoke()
            return
        }

        if (shouldCallTheApi.not()) {
            FirebaseLogger.logEvent("click_coupon_checkout", "action" to "Enabled")
            selectedCoupon =
                KmmCheckoutCoupon.HasCheckoutCoupon(couponForSelection)
            showCouponAlertIfNeeded()
            updateSections()
            onComplete?.invoke()
            return
        }
        showLoader(true)
        refreshTheCoupons {
            // Check that the coupon is still among the refreshed available coupons
            val couponObject =
                availableCoupons.firstOrNull { it.code == couponForSelection.code }
            if (couponObject != null) {
                // A non-empty disabledText marks the refreshed coupon as unusable, and its text is
                // inserted into the dialog message.
                if (couponObject.disabledText.isNotEmpty()) {
                    showDialog(
                        title = getStringRes(strings.dont_forget),
                        message = getStringRes(
                            strings.minimum_order_not_met_partial,
                            couponObject.disabledText
                        ),
                        action = KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x1(this@KmmCheckoutViewModel, onComplete)
                    )
                } else {
                    FirebaseLogger.logEvent("click_coupon_checkout", "action" to "Enabled")
                    //Available!
                    selectedCoupon =
                        KmmCheckoutCoupon.HasCheckoutCoupon(couponForSelection)
                    showCouponAlertIfNeeded()
                    // After selection the prices are rebuilt, and the completion callback is built
                    // from onComplete.
                    updateLoyaltySection(KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x2(onComplete, this@KmmCheckoutViewModel))
                }
            } else {
                showDialog(
                    title = null,
                    message = getStringRes(strings.coupon_not_meeting_criteria),
                    action = KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x3(this@KmmCheckoutViewModel, onComplete)
                )
            }
        }
    }


    /**
     * Coupon discounts need card payment. With a non-card method a dialog asks for one and its
     * action runs the task built from onComplete and onError; with a card, the task built from
     * onComplete runs without a dialog.
     */
    internal fun checkAndUpdateThePaymentAndShowDialog(
        onError: (suspend () -> Unit)? = null,
        onComplete: suspend () -> Unit,
    ) {
        if (selectedPaymentMethod.isCard().not()) {
            showDialog(
                message = getStringRes(strings.set_card_payment_for_discount),
                title = getStringRes(strings.you_have_a_discount),
                action = {
                    executeTask(
                        KmmCheckoutViewModelCheckAndUpdateThePaymentAndShowDialogClosure1x1(
                            this@KmmCheckoutViewModel,
                            onComplete,
                            onError
                        )
                    )
                }
            )
        } else {
            executeTask(KmmCheckoutViewModelCheckAndUpdateThePaymentAndShowDialogClosure2(onComplete))
        }
    }


    /**
     * Calls the availability endpoint only when KmmShopHelper decides it is needed for this shop,
     * order type and delivery time. A successful answer goes to handleDaasDelay; an error is shown
     * with a retry action.
     */
    internal fun checkAvailability() {
        if (KmmShopHelper.shouldCallTheDaasAvailability(shop?.isDaas.orFalse(), selectedOrderType, selectedDeliveryTime)) {
            executeTask {
                showLoader(true)
                val result = shopRepository.getShopAvailability(
                    collectionType = shop?.collectionType ?: 0,
                    origin = KmmAvailabilityOrigin.CHECKOUT,
                    lat = userSelectedAddress?.latitude.toString(),
                    lng = userSelectedAddress?.longitude.toString(),
                    deliveryEta = shop?.projectedDeliveryETA ?: 0
                )
                showLoader(false)

                when (result) {
                    is KmmResult.Success -> {
                        handleDaasDelay(result.data.payload)
                    }

                    is KmmResult.Error -> {
                        handleError(
                            result.error.setRetryAction(
                                KmmCheckoutViewModelCheckAvailabilityClosure1x1(this@KmmCheckoutViewModel)
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * Decides the next bank loyalty step for the selected card. Without a card it hides the loader
     * and returns without calling onComplete. The result of
     * BankLoyaltyHelper.handleCreditCardSelection picks between doing nothing, opening the
     * verification screen and loading conversion steps.
     */
    internal suspend fun checkBankLoyalty(onComplete: (suspend () -> Unit)? = null) {
        selectedPaymentMethod.getCreditCard().let { selectedCard ->
            if (selectedCard == null) {
                showLoader(false)
                return
            }
            showLoader(true)
            // A stored verification for this card means the user does not have to verify it again.
            val verificationResult = paymentRepository.getVerificationModelByPan(selectedCard.pan)
            // The star projection is needed because the generic type cannot be checked at runtime;
            // a success with null data counts as no verification.
            val userHasVerification = verificationResult is KmmResult.Success<*> && verificationResult.data != null
            val bankLoyaltyInfos = getPrefs()?.bankLoyaltyInfos
            val nextLoyaltyStep = BankLoyaltyHelper.handleCreditCardSelection(userCard = selectedCard, bankLoyaltyInfoList = bankLoyaltyInfos?.let { ArrayList(it) } ?: ArrayList(), shopVertical = shop?.vertical?.nameText ?: "", hasSeenTheAlert = userHasVerification)
            when (nextLoyaltyStep) {
                is BankLoyaltyHelper.LoyaltyNextStep.DoNothing -> {
                    onComplete?.invoke()
                }
                is BankLoyaltyHelper.LoyaltyNextStep.ShowTheAlert -> {
                    ViewModelPrefs.cardVerificationPrefs = KmmCardVerificationViewModel.Prefs(selectedCard, nextLoyaltyStep.bankLoyaltyInfo.verificationAlertInfo)
                    sendEvent(KmmCheckoutFlow.ShowBankPointsCardVerificationScreen)
                    onComplete?.invoke()
                }
                is BankLoyaltyHelper.LoyaltyNextStep.DoNotShowTheAlert -> {
                    // A verified card has its stored verification removed, and then its conversion
                    // steps and points are fetched, which passes onComplete on. An unverified card
                    // only gets a price rebuild.
                    if (nextLoyaltyStep.isVerified) {
                        paymentRepository.deleteVerificationModelByPan(selectedCard.pan)
                        getConversionStepsAndUserPoints(selectedCard, onComplete)
                    } else {
                        updateSections(*arrayOf<KmmCheckoutState.Type>())
                        onComplete?.invoke()
                    }
                }
                else -> {}
            }
        }
    }


    /**
     * Checks a scheduled slot against the current slots. Partial coverage or an unavailable slot
     * offers the slot returned by the handler or a jump to discover. Any other result offers only
     * going back; each of these dialogs cannot be cancelled.
     */
    private fun checkTimeslotAvailability(timeSlot: KmmTimeSlot, timeSlots: List<KmmTimeSlot>, hasTimeslots: Boolean) {
        val availableSectionsHandler = KmmShopTimeSlotHandler(timeSlot, timeSlots, hasTimeslots)
        when (val availableSections = availableSectionsHandler.checkSlotsAvailability()) {
            is KmmShopTimeSlotHandler.Result.SlotIsAvailable -> {
                updateDeliveryTime()
            }
            is KmmShopTimeSlotHandler.Result.PartialSlotCoverage -> {
                showDialog(
                    title = getStringRes(MR.strings.change_scheduled_order_time),
                    message = getStringRes(
                        MR.strings.store_can_schedule_order, availableSections.slot.timeSlotStart.toLocalDateTimeSafe().getDateStringForDay(),
                        availableSections.slot.slotString
                    ),
                    primaryActionText = getStringRes(MR.strings.continue_to_store),
                    actionText = getStringRes(MR.strings.view_other_stores),
                    action = {
                        selectedDeliveryTime = KmmMyBoxDeliverTimeType.Scheduled(availableSections.slot)
                        updateDeliveryTime()
                    },
                    onCancel = {
                        postDeepLinkUri(KmmDeepLinkUri.GoToDiscover)
                    },
                    isCancelable = false
                )
            }
            is KmmShopTimeSlotHandler.Result.SelectedSlotNotAvailable -> {
                showDialog(
                    title = getStringRes(MR.strings.unavailable_delivery_time),
                    message = getStringRes(
                        MR.strings.no_available_timeslots_msg, availableSections.nextSlot.timeSlotStart.toLocalDateTimeSafe().getDateStringForDay(),
                        availableSections.nextSlot.slotString
                    ),
                    primaryActionText = getStringRes(MR.strings.continue_to_store),
                    actionText = getStringRes(MR.strings.view_other_stores),
                    action = {
                        selectedDeliveryTime = KmmMyBoxDeliverTimeType.Scheduled(availableSections.nextSlot)
                        updateDeliveryTime()
                    },
                    onCancel = {
                        postDeepLinkUri(KmmDeepLinkUri.GoToDiscover)
                    },
                    isCancelable = false
                )
            }
            else -> {
                showDialog(
                    title = getStringRes(MR.strings.unavailable_timeslot),
                    message = getStringRes(MR.strings.unavailable_timeslot_description),
                    actionText = getStringRes(MR.strings.back_to_products),
                    action = { sendEvent(KmmCheckoutFlow.CloseShopScreen) },
                    onCancel = { closeEvent() },
                    isCancelable = false
                )
            }
        }
    }


    /**
     * The order is built and sent inside a task built from shouldUpdateThePrice and this view
     * model; createOrder passes false.
     */
    internal fun createAndSendTheOrder(shouldUpdateThePrice: Boolean) {
        executeTask(KmmCheckoutViewModelCreateAndSendTheOrderClosure(shouldUpdateThePrice, this))
    }


    /**
     * A coupon without a minimum price shows 0 in the message.
     */
    private fun displayCouponMinimumPriceAlert(coupon: KmmCouponModel) {
        showDialog(
            title = getStringRes(MR.strings.dont_forget),
            message = getStringRes(MR.strings.coupon_min_price_msg, (coupon.minimumPrice ?: 0).formatWithEuro(0, 2, true, false)),
            action = KmmCheckoutViewModelDisplayCouponMinimumPriceAlertClosure
        )
    }


    /**
     * The helper takes an ArrayList, so the prefs list is copied. With a method that is not a card
     * the userCard argument is null, and a missing vertical is passed as an empty string.
     */
    private fun getBankLoyaltyInfoBasedOnSelectedCard(): KmmBankLoyaltyInfo? {
        val bankLoyaltyInfos = getPrefs()?.bankLoyaltyInfos
        return BankLoyaltyHelper.getBankLoyaltyInfoModel(userCard = selectedPaymentMethod.getCreditCard(),
            bankLoyaltyInfoList = bankLoyaltyInfos?.let { ArrayList(it) } ?: ArrayList(),
            shopVertical = shop?.vertical?.nameText ?: "")
    }


    internal fun getConversionStepsAndUserPoints(selectedCard: KmmCard, onComplete: (suspend () -> Unit)?) {
        executeTask(KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure(selectedCard, this, onComplete))
    }


        /**
         * Runs after a card order is created. Eligible users get their saved cards from the
         * response, others an empty list. A saved card that is no longer listed is replaced by a
         * new card without saving, and the button is disabled. The payment request then carries
         * the order total with discounts as a string.
         */
        private fun getMerchantRef(orderId: String, nbgAppName: String) {
                executeTask {
                        showLoaderWithLock(true)
                        val response = paymentRepository.getMerchantRef(orderId, nbgAppName)
                        when (response) {
                                is KmmResult.Success -> {
                                        val merchantRefInfo = response.data

                                        /** If one click or tokenization elligible get the users cards*/
                                        if (merchantRefInfo.isOneClickElligible.orFalse() || merchantRefInfo.isTokenizationElligible.orFalse()) {
                                                usersCards = merchantRefInfo.cardList?.map { CardMapper.mapToDomainCard(it) }?.let { ArrayList(it) } ?: ArrayList()
                                        } else {
                                                usersCards = ArrayList()
                                        }
                                        /** If the selected payment method is a saved card that we didn't find in the API response,
                                         * reset the payment method to be a new card */
                                        if (selectedPaymentMethod is KmmPaymentMethod.CreditCard && !usersCards.any { (selectedPaymentMethod as? KmmPaymentMethod.CreditCard)?.card?.pan == it.pan }) {
                                                selectedPaymentMethod = KmmPaymentMethod.NewCardWithoutSave
                                                FirebaseLogger.logEvent("payment_method_is_" + selectedPaymentMethod.identifier())
                                                // The second argument is shouldDisableTheCTA, so the
                                                // place-order button turns off after the method is
                                                // swapped.
                                                updateSectionsAndCartButton(null, true, false)
                                        }

                                        //Initiate the payment
                                        val initiatePaymentRequest = if (selectedPaymentMethod is KmmPaymentMethod.CreditCard) {
                                                /** Save the pan of the selected card */
                                                val card = (selectedPaymentMethod as KmmPaymentMethod.CreditCard).card
                                                val pan = card?.pan ?: ""
                                                val token = card?.token ?: ""
                                                // preselectPaymentMethod and the takeaway card
                                                // fallback read this stored pan on the next
                                                // checkout.
                                                ISharedPrefsUtils.saveSecure("selectedCardPan", pan)
                                                InitiatePaymentRequest(merchantRefInfo.merchantRef, merchantRefInfo.secToken, priceCalculationItems.totalOrderPriceWithDiscounts.toString(), orderId, false, true, token)
                                        } else {
                                                // A new card is tokenised only when the user chose
                                                // NewCardWithSave; a saved card instead sends its
                                                // token.
                                                val allowTokenisation = selectedPaymentMethod is KmmPaymentMethod.NewCardWithSave
                                                InitiatePaymentRequest(merchantRefInfo.merchantRef, merchantRefInfo.secToken, priceCalculationItems.totalOrderPriceWithDiscounts.toString(), orderId, allowTokenisation, false, null)
                                        }
                                        initiatePayment(orderId, initiatePaymentRequest, nbgAppName)
                                }

                                is KmmResult.Error -> refreshTheCouponsAndCheckTheSelectedCoupon(KmmCheckoutViewModelGetMerchantRefClosure1x2(this@KmmCheckoutViewModel, response, orderId))
                        }
                }
        }


        /**
         * Example: DELIVERY with serviceFeeForDelivery 150 gives 150; TAKEAWAY gives 0. It reads
         * the lateinit selectedOrderType.
         */
        internal fun getServiceFee() = if (selectedOrderType == KmmOrderTypeEnum.DELIVERY) serviceFeeForDelivery else 0


        /**
         * Difference between the checked supermarket order price and the cart products price
         */
        @JvmName("smPriceDifferenceOfSupermarket")
        private fun getSmPriceDifference(): Int {
                // Example: supermarket with checked price 1250 and cart 1200 gives 50, which is
                // above createOrder's threshold of 10 and brings up the price alert. A shop that
                // is not a supermarket, or no order check, gives 0.
                return if (checkOrderSM != null && shop?.isSuperMarket.orFalse()) (checkOrderSM?.orderPrice ?: 0) - priceCalculationItems.totalCartProductsPrice else 0
        }


        /**
         * Example: 3 bags at 10 each give 30 when bags are selected, and 0 when they are not.
         */
        internal fun getTotalPriceOfBags(): Int = if (isPlasticBagsSelected) pricePerPlasticBags * quantityOfPlasticBags else 0


        /**
         * Returns the first loyalty entry whose boxId equals the selected card's box id, or null
         * when none matches.
         */
        private fun getUserCreditCardLoyaltyPoints(): KmmCreditCardLoyaltyPoints? {
                creditCardLoyaltyPointsList.forEach {
                        if (it.boxId == selectedPaymentMethod.getCreditCard()?.cardDetailsAddedByBox?.boxId) return it
                }
                return null
        }


        /**
         * Looks the deep-link coupon up by comparing its maskedCode with wallet coupon codes. A
         * coupon found in the wallet is selected after the card payment check, with no extra API
         * call. A non-dummy code that is missing is added to the wallet. Anything else just
         * completes.
         */
        internal suspend fun handleCouponFromDeepLink(couponFromDeepLink: KmmPreselectionCoupon, onComplete: (suspend () -> Unit)?) {
                val couponForDeeplink = availableCoupons.firstOrNull { it.code == couponFromDeepLink.maskedCode }
                if (couponForDeeplink != null) {
                        checkAndUpdateThePaymentAndShowDialog(
                                onError = KmmCheckoutViewModelHandleCouponFromDeepLinkClosure2(onComplete),
                                onComplete = {
                                        checkAndSelectTheCoupon(couponForDeeplink, shouldCallTheApi = false, onComplete = onComplete)
                                }
                        )
                }
                // if the coupon is not in the coupon list we will add it to the wallet
                else if (!couponFromDeepLink.isDummy && couponFromDeepLink.maskedCode.isNotEmpty()) {
                        addCouponToWallet(couponFromDeepLink.maskedCode, onComplete)
                } else {
                        onComplete?.invoke()
                }
        }


        /**
         * An address the store does not serve gets a dialog whose primary action opens the address
         * picker and whose cancel sends SelectAddress with the previous address. A served address
         * updates the shop's minimum delivery price and fees before onUpdateOrderType runs, so the
         * minimum-price check uses the new values.
         */
        private fun handleSuccessResponseOfValidateAddress(response: ApiCanDeliverToCoordsResponse, kmmAddress: KmmAddress) {
                if (!response.shop?.found.orFalse()) {
                        val title = getStringRes(MR.strings.app_name_uppercase)
                        val description = getStringRes(MR.strings.address_not_served_by_store)
                        val primaryButtonText = getStringRes(MR.strings.change_address_button)
                        val secondaryButtonText = getStringRes(MR.strings.cancel)
                        showDialog(title, description, { sendEvent(KmmCheckoutFlow.PresentSelectAddress(null)) }, { userSelectedAddress?.let { selectedAddress -> sendEvent(KmmCheckoutFlow.SelectAddress(selectedAddress)) } }, null, primaryButtonText, secondaryButtonText, null, false)
                } else {
                        userSelectedAddress = kmmAddress
                        shop = shop?.copy(minimumAllowedDeliveryOrderTotalPrice = response.shop?.minimumAllowedDeliveryOrderTotalPrice?.toInt() ?: 0)
                        val deliveryFees = ArrayList(response.shop?.deliveryFees.orEmpty())
                        shop = shop?.copy(deliveryFees = ArrayList(deliveryFees.map { ShopMapper.toKmmDeliveryFee(it) }))
                        // The address is also kept in this view model's prefs.
                        setPrefs(getPrefs()?.copy(userSelectedAddress = kmmAddress))
                        onUpdateOrderType(selectedOrderType)
                        sendEvent(KmmCheckoutFlow.UpdateDeliveryFees(deliveryFees))
                }
        }

    /**
     * Loads the cart, sums its totals into priceCalculationItems, then starts
     * CheckoutServiceInitializer with the shop, address, order type, delivery time, user flags,
     * cart totals and a coupon request. The view model and its coroutine context are passed in,
     * together with a completion callback.
     */
    private fun initInitializer() {
        showLoader(true)
        executeTask {
            val productsResult =
                KmmCheckoutUtils.getCartProducts(cartRepository, productsRepository, shop)
            cartProductsProductModels = ArrayList(productsResult.second)
            // Totals below are summed with +, so starting from fresh items keeps a second run from
            // counting the cart twice.
            priceCalculationItems = PriceCalculationItems()
            cartProducts = productsResult.first.map {
                // Called before priceBreakdown is read, so each line's totals come from this
                // calculation; a missing breakdown counts as 0.
                KmmPriceCalculationHelper.calculatePriceForCartProduct(it)
                priceCalculationItems = priceCalculationItems.copy(
                    totalCartProductsPrice = priceCalculationItems.totalCartProductsPrice + (it.priceBreakdown?.totalPrice
                        ?: 0),
                    totalCartProductsOnlyEnvFeePrice = priceCalculationItems.totalCartProductsOnlyEnvFeePrice + (it.priceBreakdown?.totalEnvFee
                        ?: 0),
                    totalCartQuantity = priceCalculationItems.totalCartQuantity + it.quantity.getSafe()
                )

                if (it.isWeighed) {
                    priceCalculationItems = priceCalculationItems.copy(
                        weightedProductsPrice = priceCalculationItems.weightedProductsPrice + (it.priceBreakdown?.totalPrice
                            ?: 0)
                    )
                }

                when {
                    // A product with zero commission is counted only in that bucket, even if it
                    // also has zero contribution. Example: lines of 1000 and 300 where the 300
                    // line has both flags give total 1300, zero commission 300 and zero
                    // contribution 0.
                    it.hasZeroCommission -> {
                        priceCalculationItems = priceCalculationItems.copy(
                            zeroCommissionProductsWithEnvFee = priceCalculationItems.zeroCommissionProductsWithEnvFee + (it.priceBreakdown?.totalPrice
                                ?: 0)
                        )
                    }

                    it.hasZeroContributionInMinOrderPriceLimit -> {
                        priceCalculationItems = priceCalculationItems.copy(
                            productsWithZeroContributionInMinOrderPrice = priceCalculationItems.productsWithZeroContributionInMinOrderPrice + (it.priceBreakdown?.totalPrice
                                ?: 0)
                        )
                    }
                }

                // Returns the same product, so cartProducts keeps the calculated lines in order.
                return@map it
            } as ArrayList<CartProductModel>

            ILogger.d("ZeroCommissionTotalCheckout", "zeroCommissionProductsWithEnvFee: ${priceCalculationItems.zeroCommissionProductsWithEnvFee} | totalCartProductsPrice: ${priceCalculationItems.totalCartProductsPrice}")

            // True only when box points are chosen; it becomes the redeemPoints flag of the first
            // coupon request, which is built with NewCardWithSave as the payment method.
            val isSavingCard =
                ((boxLoyaltyPointsSelectedValueInCents ?: 0) > 0)

            checkoutServiceInitializer.initialize(
                getPrefs()?.shop,
                userSelectedAddress,
                selectedOrderType,
                selectedDeliveryTime,
                getPrefs()?.userSegment ?: "",
                getPrefs()?.hasOrdered.orFalse(),
                priceCalculationItems.totalCartProductsPrice,
                priceCalculationItems.weightedProductsPrice,
                KmmCheckoutUtils.getCheckoutCouponsRequest(
                    cartProducts = cartProducts,
                    totalCartPriceWithBags = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                        totalPriceOfBags = getTotalPriceOfBags()
                    ),
                    paymentMethod = KmmPaymentMethod.NewCardWithSave,
                    redeemPoints = isSavingCard,
                ),
                this@KmmCheckoutViewModel,
                coroutineContext,
                KmmCheckoutViewModelInitInitializerClosure1x2(this@KmmCheckoutViewModel),
            )
        }
    }


    /**
     * Starts the card payment. On success it stores the web view prefs, using the merchant ref
     * from the response, the sec token from the request, and the payment URLs from
     * cardPaymentStatus (empty when missing), then opens the web view. On error the coupons are
     * refreshed and rechecked first.
     */
    private fun initiatePayment(
        orderId: String,
        request: InitiatePaymentRequest,
        nbgAppName: String
    ) {
        executeTask {
            showLoaderWithLock(true)
            paymentRepository.initiatePayment(request, nbgAppName).apply {
                when (this) {
                    is KmmResult.Success -> {
                        KmmPaymentWebViewViewModel.Prefs(
                            merchantRef = data.payload.merchantRef.orEmpty(),
                            secToken = request.secToken,
                            orderId = orderId,
                            paymentUrl = cardPaymentStatus.paymentGatewayUrl.orEmpty(),
                            paymentSuccessUrl = cardPaymentStatus.successfulPaymentUrl.orEmpty(),
                            paymentFailedUrl = cardPaymentStatus.failedPaymentUrl.orEmpty(),
                        ).let {
                            ViewModelPrefs.setPaymentWebViewPrefs(it)
                        }
                        sendEvent(KmmCheckoutFlow.PresentPaymentWebView)
                    }

                    is KmmResult.Error -> {
                        refreshTheCouponsAndCheckTheSelectedCoupon(
                            KmmCheckoutViewModelInitiatePaymentClosure1x1(this@KmmCheckoutViewModel, this@apply, orderId)
                        )
                    }
                }
            }
        }
    }


    /**
     * Unknown opens the payment picker and blocks sending. An expired saved card opens the
     * expired-card sheet with its masked pan and blocks sending. Every other method may proceed.
     */
    private fun isPaymentMethodOkToProceed(): Boolean {
        return when (selectedPaymentMethod) {
            is KmmPaymentMethod.Unknown -> {
                onPaymentMethodViewClicked()
                false
            }

            is KmmPaymentMethod.CreditCard -> {
                if ((selectedPaymentMethod as KmmPaymentMethod.CreditCard).card.isExpired) {
                    sendEvent(
                        KmmCheckoutFlow.ShowExpiredCardBS(
                            KmmExpiredCardBSUIModel(
                                description = getStringRes(
                                    strings.expired_card_description,
                                    ((selectedPaymentMethod as KmmPaymentMethod.CreditCard).card.pan).getMaskedPan()
                                )
                            )
                        )
                    )
                    false
                } else true
            }

            else -> true
        }
    }


    /**
     * Only logs: a non-combinable coupon tapped while box points are chosen.
     */
    private fun onUnavailableCouponClick(coupon: KmmCouponModel) {
        if (!coupon.isCombinedWithPointsRedemption && ((boxLoyaltyPointsSelectedValueInCents ?: 0) > 0)) {
            FirebaseLogger.logEvent("points_selected_for_ineligible_coupon")
        }
    }


    /**
     * Restores the last method from the plain prefs key selectedPaymentMethod and the last card
     * pan from secure prefs; both default to an empty string. createOrder and getMerchantRef write
     * these keys.
     */
    internal fun preselectPaymentMethod() {
        val lastSelectedPaymentMethodId: String =
            ISharedPrefsUtils.load("selectedPaymentMethod", "")
        val lastSelectedCard: String =
            ISharedPrefsUtils.loadSecure("selectedCardPan", "")

        val preSelectedPaymentMethod = KmmCheckoutUtils.preselectPaymentMethod(
            storedPaymentMethod = lastSelectedPaymentMethodId,
            storedCardPan = lastSelectedCard,
            usersCards = usersCards,
            shop = shop,
            cardPaymentStatus = cardPaymentStatus,
            orderType = selectedOrderType,
            isEnableCashForTakeaway = getPrefs()?.isEnableCashForTakeaway.orFalse(),
        )
        selectedPaymentMethod = preSelectedPaymentMethod
        FirebaseLogger.logEvent("payment_method_is_${preSelectedPaymentMethod.identifier()}")
    }


    /**
     * The alert's CTA runs createOrder again from its first check.
     */
    internal fun presentWebViewAlert() {
        showDialog(
            title = getStringRes(strings.payment_failure),
            message = getStringRes(strings.payment_failure_retry),
            KmmCheckoutViewModelPresentWebViewAlertClosure,
            onCTAOnClick = {
                createOrder()
            }
        )
    }



    /**
     * On success the coupon is removed by code from availableCoupons and a claim dialog built from
     * it is shown. On error a dialog offers a retry built from the same coupon.
     */
    fun redeemCoupon(coupon: KmmCouponModel) {
        executeTask {
            showLoader(true)
            when (val response = couponsRepository.redeemCoupon(coupon.code)) {
                is KmmResult.Success -> {
                    showLoader(false)
                    availableCoupons = ArrayList(availableCoupons.filter { it.code != coupon.code })
                    val claimCouponDialogModel =
                        KmmCouponsHelper.prepareDataForClaimCouponDialog(
                            false,
                            coupon
                        )
                    sendEvent(
                        KmmCheckoutFlow.ShowClaimCouponDialog(
                            input = claimCouponDialogModel
                        )
                    )
                    FirebaseLogger.logEvent(
                        name = "claim_loyalty_coupon",
                        Pair("screen", "checkout")
                    )
                }
                is KmmResult.Error -> {
                    showLoader(false)
                    handleError(
                        response.error.setDialog(
                            KmmCheckoutViewModelRedeemCouponClosure1x2,
                            onRetry = KmmCheckoutViewModelRedeemCouponClosure1x3(this@KmmCheckoutViewModel, coupon)
                        )
                    )
                }
            }
        }
    }


    /**
     * Asks the wallet for coupons valid for the current cart, points/coupons total, payment method
     * and box points choice. On success it replaces availableCoupons and then calls onComplete; on
     * error both dialog actions are built from onComplete.
     */
    fun refreshTheCoupons(onComplete: (suspend () -> Unit)?) {
        executeTask {

            val request = KmmCheckoutUtils.getCheckoutCouponsRequest(
                cartProducts,
                priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                    getTotalPriceOfBags()
                ),
                selectedPaymentMethod,
                (boxLoyaltyPointsSelectedValueInCents ?: 0) > 0
            )

            when (
                val response = couponsRepository.getCheckoutWalletCoupons(
                    collectionType = shop?.collectionType ?: 0,
                    body = request
                )
            ) {
                is KmmResult.Success -> {
                    availableCoupons = ArrayList(response.data)
                    onComplete?.invoke()
                }
                is KmmResult.Error -> {
                    handleError(
                        response.error.setDialog(
                            KmmCheckoutViewModelRefreshTheCouponsClosure1x1(this@KmmCheckoutViewModel, onComplete),
                            onRetry = KmmCheckoutViewModelRefreshTheCouponsClosure1x2(this@KmmCheckoutViewModel, onComplete)
                        )
                    )
                }
            }
        }
    }


    /**
     * After a refresh, a selected coupon that is not isDFY must still be present by code and
     * enabled, or it is dropped. When it is present, the refreshed copy replaces it. The local val
     * shadows the property, so the assignment uses this.selectedCoupon.
     */
    private fun refreshTheCouponsAndCheckTheSelectedCoupon(onComplete: (suspend () -> Unit)?) {
        refreshTheCoupons {
            val selectedCoupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon
            if (selectedCoupon == null) {
                onComplete?.invoke()
                return@refreshTheCoupons
            }
            if (selectedCoupon.isDFY()) {
                onComplete?.invoke()
                return@refreshTheCoupons
            }
            val enabledCoupon =
                availableCoupons.firstOrNull { it.code == selectedCoupon.code && it.disabledText.isEmpty() }
            this.selectedCoupon = if (enabledCoupon == null) {
                KmmCheckoutCoupon.NoCheckoutCoupon
            } else {
                FirebaseLogger.logEvent(
                    "click_coupon_checkout", Pair("action", "Enabled")
                )
                KmmCheckoutCoupon.HasCheckoutCoupon(enabledCoupon)
            }
            onComplete?.invoke()
        }
    }


    /**
     * Logs a purchase from the source app only when prefs name a source app and synergies and the
     * selected coupon's synergy is among them.
     */
    private fun sendCouponEvent() {
        val sourceApp = prefs?.sourceApp
        val synergies = prefs?.synergies
        if (sourceApp == null || synergies == null) {
            return
        }
        val coupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon ?: return
        if (!synergies.contains(coupon.synergy)) {
            return
        }
        FirebaseLogger.logEvent(
            "user_purchased_from_source_app",
            Pair("sourceApp", sourceApp)
        )
    }


    /**
     * showOrderStatus calls this only when prefs say the user has not ordered before.
     */
    private fun sendFirstPurchaseEvent() {
        FirebaseLogger.logEvent(
            name = "first_ecommerce_purchase",
            Pair("userNetwork", prefs?.userNetworkEventValue ?: ""),
            Pair("userSegment", prefs?.userSegmentEventValue ?: ""),
            Pair("userDorvovikONE", prefs?.userDorvovikOneEventValue.orFalse()),
            Pair("userDorvovikTV", prefs?.userDorvovikTVEventValue.orFalse())
        )
    }


    /**
     * Creates the order with a locked loader. A card order with a total above 0 goes on to the
     * payment flow; cash orders, and card orders whose discounts bring the total to 0, open the
     * order status at once. Example: a card order fully covered by a coupon skips the gateway.
     */
    fun sendTheOrder(request: ApiCreateOrderRequest) {
        executeTask {
            showLoaderWithLock(true)
            when (val newOrderResult = ordersRepository.createOrder(request)) {
                is KmmResult.Success -> {
                    val order: ApiOrderResponse = newOrderResult.data.payload.order
                    val totalOrderPrice = order.totalOrderPrice
                    if (order.paymentTypeEnum == KmmAvailablePaymentMethodEnum.CARD && totalOrderPrice > 0) {
                        getMerchantRef(
                            order.id ?: "",
                            shop?.paymentNbgAppName ?: ""
                        )
                    } else {
                        showLoaderWithLock(false)
                        showOrderStatus(order)
                    }
                }
                is KmmResult.Error -> {
                    // The shop takes no part in the campaign, so it is left out from now on
                    if (newOrderResult.error.errorModel?.code == "SHOP_NOT_REGISTERED_CAMPAIGN") {
                        // Excluding the campaign means updateBenefitCampaigns leaves it out of the
                        // next order attempt.
                        shouldIncludeMostBeneficialCampaign = false
                    }
                    refreshTheCouponsAndCheckTheSelectedCoupon(
                        onComplete = KmmCheckoutViewModelSendTheOrderClosure1x1(this@KmmCheckoutViewModel, newOrderResult)
                    )
                }
            }
        }
    }


    // RELATED TO PAYMENTS
    override fun mostRecentOrderPaymentOption(): KmmMostRecentOrderPaymentOption? {
        // Reading this can erase the shared option. It is cleared and null is returned when the
        // shop is null, lists no payment methods, or does not accept the stored payment type.
        val mostRecentOrderPaymentOption = ViewModelPrefs.mostRecentOrderPaymentOption
        val selectedShopAllowsPaymentType = shop?.paymentMethods?.contains(mostRecentOrderPaymentOption?.paymentType)

        // Update most recent order payment option cause user has changed the shop and it is not compatible with payment type
        if (selectedShopAllowsPaymentType.orFalse().not()) {
            ViewModelPrefs.mostRecentOrderPaymentOption = null
            return null
        } else {
            return mostRecentOrderPaymentOption
        }
    }


    override fun selectedPaymentOptionIsBank(): Boolean {
        // May also clear the stored option, because it goes through mostRecentOrderPaymentOption.
        return mostRecentOrderPaymentOption()?.paymentType == KmmPaymentTypeEnum.BANK
    }


    override fun noPaymentOptionSelectedOrBankSelectedButNoBankCardAdded(): Boolean {
        val mostRecentPaymentOption = mostRecentOrderPaymentOption()
        // True with no stored option, or with a bank option when the user has no bank pack id. The
        // second operand is reached only when the option is not null.
        return mostRecentPaymentOption?.paymentType == null
                || (mostRecentPaymentOption.paymentType == KmmPaymentTypeEnum.BANK
                && ViewModelPrefs.userModelInfo?.defaultPaymentDetails?.bankPaymentDetails?.packId.isNullOrEmpty())
    }


    // ORDER OPTION
    override fun orderType(): KmmOrderTypeEnum {
        // If init has not set the type yet, it takes the shop's orderOptions default, then
        // shopOrderOptions, and falls back to ON_SITE, for example when shop is null. init later
        // overwrites it with the prefs value or DELIVERY.
        return if (this::selectedOrderType.isInitialized) {
            selectedOrderType
        } else {
            val defaultOrderType = shop?.orderOptions?.defaultOrderType ?: shop?.shopOrderOptions?.defaultOrderType
            val selectedOrderType = defaultOrderType?.toKmmOrderTypeEnum()
            this.selectedOrderType = selectedOrderType ?: KmmOrderTypeEnum.ON_SITE
            return this.selectedOrderType
        }
    }


    /**
     * Used for check the minimum price and that a delivery address is selected when order type = delivery
     */
    override fun checkAddressAndShowDialogForMinimumPriceIfNeeded(
        orderType: KmmOrderTypeEnum,
        onCheckedSuccessfully: ((KmmOrderTypeEnum) -> Unit)?,
    ) {
        // Shops with external integration skip the address check and go straight to the
        // minimum-price check.
        if (this.shop?.isExternalIntegration() == true) {
            this.showAlertForMinPriceIfNeeded(orderType, onCheckedSuccessfully)
            return
        }
        when (orderType) {
            KmmOrderTypeEnum.DELIVERY -> {
                // When no address is selected only the alert is shown, and onCheckedSuccessfully is
                // not invoked. The caller has to retry after an address is chosen.
                if (selectedAddressFlow.value == null) {
                    showDialog(
                        getStringRes(MR.strings.ask_for_address_title),
                        getStringRes(MR.strings.please_select_address),
                        AddressNeededDismissAction,
                        actionText = getStringRes(MR.strings.confirm),
                        showHideOnlyCancelButton = true
                    )
                } else {
                    showAlertForMinPriceIfNeeded(
                        orderType,
                        onEnd = { onCheckedSuccessfully?.invoke(it) })
                }
            }

            KmmOrderTypeEnum.TAKEAWAY -> {
                showAlertForMinPriceIfNeeded(
                    orderType,
                    onEnd = { onCheckedSuccessfully?.invoke(it) })
            }

            else -> {
                // Order types other than delivery and takeaway have no address or minimum-price
                // check and pass at once.
                onCheckedSuccessfully?.invoke(orderType)
            }
        }
    }


    /**
     * Min Order Price
     */
    private fun showAlertForMinPriceIfNeeded(
        orderType: KmmOrderTypeEnum,
        onEnd: ((KmmOrderTypeEnum) -> Unit)?,
    ) {
        // Compares the delivery-fee base with the shop's minimum for the order type; the check is
        // strict, so a total equal to the minimum passes. Below it, a dialog offers going back to
        // the shop or the switch built from onEnd. Example: delivery minimum 1000 and base 950
        // show the dialog; 1000 calls onEnd.
        when (orderType) {
            KmmOrderTypeEnum.DELIVERY -> {
                val totalPriceWithoutTakeawayFee =
                    priceCalculationItems.getTotalOrderPriceForCheckingDeliveryFees(
                        checkOrderSM,
                        shop?.isSuperMarket.orFalse()
                    )
                val minimumAllowedPriceForDelivery =
                    shop?.minimumAllowedDeliveryOrderTotalPrice ?: 0
                if (totalPriceWithoutTakeawayFee < minimumAllowedPriceForDelivery) {
                    showDialog(
                        getStringRes(MR.strings.box_minimum_price_title),
                        getStringRes(
                            MR.strings.minimum_order_delivery,
                            minimumAllowedPriceForDelivery.formatWithEuro(0, 2, true, false)
                        ),
                        { sendEvent(KmmCheckoutFlow.BackToShop(shop)) },
                        KmmCheckoutViewModelShowAlertForMinPriceIfNeededClosure2(onEnd),
                        primaryActionText = getStringRes(MR.strings.back_to_store),
                        actionText = getStringRes(MR.strings.store_pickup),
                        showHideOnlyCancelButton = false
                    )
                } else {
                    onEnd?.invoke(orderType)
                }
            }

            KmmOrderTypeEnum.TAKEAWAY -> {
                val totalPriceWithoutTakeawayFee =
                    priceCalculationItems.getTotalOrderPriceForCheckingDeliveryFees(
                        checkOrderSM,
                        shop?.isSuperMarket.orFalse()
                    )
                val minimumAllowedPriceForTakeAway =
                    shop?.minimumAllowedTakeAwayOrderTotalPrice ?: 0
                if (totalPriceWithoutTakeawayFee < minimumAllowedPriceForTakeAway) {
                    showDialog(
                        getStringRes(MR.strings.box_minimum_price_title),
                        getStringRes(
                            MR.strings.minimum_order_takeaway,
                            minimumAllowedPriceForTakeAway.formatWithEuro(0, 2, true, false)
                        ),
                        { sendEvent(KmmCheckoutFlow.BackToShop(shop)) },
                        KmmCheckoutViewModelShowAlertForMinPriceIfNeededClosure4(onEnd),
                        primaryActionText = getStringRes(MR.strings.back_to_store),
                        actionText = getStringRes(MR.strings.delivery_pickup),
                        showHideOnlyCancelButton = false
                    )
                } else {
                    onEnd?.invoke(orderType)
                }
            }

            else -> {}
        }
    }


    // ORDER OPTION END

    /* BOX POINTS */
    override fun getPriceCalculationItems(): PriceCalculationItems {
        return priceCalculationItems
    }


    /**
     * Stores and returns the items with both pre-discount fields set to the cart price minus the
     * supermarket loyalty percentage when that discount is on. Example: 2000 at 5 percent gives
     * 1900.
     */
    override fun getPriceCalculationItemsWithReCalculatedValues(): PriceCalculationItems {
        priceCalculationItems =
            priceCalculationItems.copy(
                totalOrderPriceWithoutDiscounts = priceCalculationItems.getTotalCartProductsPriceForFurtherCalculating(
                    smLoyaltyDiscountIsSelected
                ),
                totalCartProductsPriceForFurtherCalculating = priceCalculationItems.getTotalCartProductsPriceForFurtherCalculating(
                    smLoyaltyDiscountIsSelected
                )
            )
        return priceCalculationItems
    }


    /**
     * The prefs carry the codes already in the wallet, and whether the coupon list should reopen
     * when the add sheet closes.
     */
    private fun showAddCouponBottomSheet(shouldOpenCouponsBottomSheetOnClose: Boolean) {

        executeTask {
            ViewModelPrefs.addCouponsBSPrefs = KmmAddCouponViewModel.Prefs(
                collectionType = shop?.collectionType ?: 0,
                shouldOpenCouponsBottomSheetOnClose = shouldOpenCouponsBottomSheetOnClose,
                availableCouponsCodes = ArrayList(availableCoupons.map { it.code })
            )
            sendEvent(KmmCheckoutFlow.ShowAddCouponBottomSheet)
        }
    }


    /**
     * Order Price Calculation
     */
    override fun checkForUpdatedCheckoutSMOrder(onUpdateCompleted: () -> Unit) {
        // Get 'checkSMOrder' response and update order values
        // Check: CheckoutHelper.CheckoutProductsMapper.toKmmCheckSMOrder()
        // to understand how order info is extracted from the tuws response.

        checkOrderSM?.let { checkOrderSM ->
            val totalOrderPriceWithDiscounts =
                CheckoutHelper.calculatePriceOfOrder(
                    CheckoutHelper.PriceCalculationInput(
                        totalCartPriceWithBags = checkOrderSM.orderPrice + getTotalPriceOfBags(),
                        totalCartProductsOnlyEnvFeePrice = priceCalculationItems.totalCartProductsOnlyEnvFeePrice,
                        boxLoyaltyPointsSelectedValueInCents = boxLoyaltyPointsSelectedValueInCents ?: 0,
                        bankLoyaltyPointsSelectedValue = bankLoyaltyPointsSelectedValue,
                        totalOrderPriceForCheckingPointsAndCoupons = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                            getTotalPriceOfBags()
                        ),
                        selectedCoupon = selectedCoupon,
                        deliveryFee = KmmOrderHelper.getDeliveryFee(
                            orderType = selectedOrderType,
                            deliveryFees = shop?.deliveryFees.orEmpty(),
                            cartPrice = priceCalculationItems.totalCartProductsPrice
                        ),
                        serviceFee = getServiceFee(),
                        donationSelectedValueInCents = donationSelectedValueInCents ?: 0,
                        tipSelectedValueInCents = tipSelectedValueInCents ?: 0,
                        weightedItemsFee = weightedItemsFee,
                        smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                        smPriceDifference = smPriceDifference,
                        checkOrderSM = this.checkOrderSM,
                        priceCalculationInfo = priceCalculationInfo
                    )
                )
                    .totalOrderPriceWithDiscounts

            // The recomputed total uses the checked supermarket price plus bags as the cart price;
            // if it differs from the stored total, the price alert replaces the callback. Example:
            // stored 2300 and recomputed 2350 show the alert. With no order check the callback
            // runs at once.
            if (priceCalculationItems.totalOrderPriceWithDiscounts != totalOrderPriceWithDiscounts) {
                showAlertForSMPriceDifference()
            } else {
                onUpdateCompleted.invoke()
            }
        } ?: run { onUpdateCompleted.invoke() }
    }


    /**
     * Asks the user to check the cart and send the order again.
     */
    internal fun showAlertForMissingProductOffersInOrder() {
        showDialog(
            getStringRes(MR.strings.generalFailureError),
            getStringRes(MR.strings.check_cart_and_resend_order),
            KmmCheckoutViewModelShowAlertForMissingProductOffersInOrderClosure
        )
    }


    /**
     * Recomputes the total with the checked supermarket price plus bags as the cart price and
     * shows it in a dialog whose two actions, continue or return to the cart, are built from this
     * view model.
     */
    private fun showAlertForSMPriceDifference() {
        executeTask {
            val deliveryFee = KmmOrderHelper.getDeliveryFee(
                orderType = selectedOrderType,
                deliveryFees = shop?.deliveryFees?.let { ArrayList(it) } ?: ArrayList(),
                cartPrice = priceCalculationItems.totalCartProductsPrice
            )
            val totalPriceInbKeyBaseForCheckingPointsAndCoupons =
                priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                    getTotalPriceOfBags()
                )
            val totalCartProductsPrice =
                (checkOrderSM?.orderPrice ?: 0) + getTotalPriceOfBags()
            val totalCartProductsOnlyEnvFeePrice =
                priceCalculationItems.totalCartProductsOnlyEnvFeePrice
            val originalPriceCalculatedAmountWithDiscounts =
                CheckoutHelper.calculatePriceOfOrder(
                    CheckoutHelper.PriceCalculationInput(
                        totalCartPriceWithBags = totalCartProductsPrice,
                        totalCartProductsOnlyEnvFeePrice = totalCartProductsOnlyEnvFeePrice,
                        boxLoyaltyPointsSelectedValueInCents = boxLoyaltyPointsSelectedValueInCents ?: 0,
                        bankLoyaltyPointsSelectedValue = bankLoyaltyPointsSelectedValue,
                        totalOrderPriceForCheckingPointsAndCoupons = totalPriceInbKeyBaseForCheckingPointsAndCoupons,
                        selectedCoupon = selectedCoupon,
                        deliveryFee = deliveryFee,
                        serviceFee = getServiceFee(),
                        donationSelectedValueInCents = donationSelectedValueInCents ?: 0,
                        tipSelectedValueInCents = tipSelectedValueInCents ?: 0,
                        weightedItemsFee = weightedItemsFee,
                        smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                        smPriceDifference = smPriceDifference,
                        checkOrderSM = checkOrderSM,
                        priceCalculationInfo = priceCalculationInfo,
                    )
                ).totalOrderPriceWithDiscounts


            showDialog(
                getStringRes(MR.strings.product_prices_updated),
                getStringRes(
                    MR.strings.price_difference_description,
                    originalPriceCalculatedAmountWithDiscounts.formatWithEuro(2, 2, true, false)
                ),
                KmmCheckoutViewModelShowAlertForSMPriceDifferenceClosure1x1(this@KmmCheckoutViewModel),
                KmmCheckoutViewModelShowAlertForSMPriceDifferenceClosure1x2(this@KmmCheckoutViewModel),
                primaryActionText = getStringRes(MR.strings.continue_button),
                actionText = getStringRes(MR.strings.return_to_cart),
            )
        }
    }


    /**
     * Box Loyalty Point
     */
    private fun showBoxLoyaltyPointsAlertIfNeeded(
        onSuccess: () -> Unit, onFailure: () -> Unit,
    ) {
        // No coupon, or a coupon that combines with points, goes on to the card check for points.
        // Otherwise an alert explains the conflict, and both its action and its dismiss run
        // onFailure.
        when {
            selectedCoupon.let { it as? KmmCheckoutCoupon.HasCheckoutCoupon }?.coupon?.isCombinedWithPointsRedemption.orTrue() -> {
                showCardPaymentOptionAlertIfNeeded(true, onSuccess = onSuccess, onFailure = onFailure)
            }

            else -> {
                showDialog(
                    null,
                    getStringRes(MR.strings.points_with_coupon_redemption_alert),
                    { executeTask(KmmCheckoutViewModelShowBoxLoyaltyPointsAlertIfNeededClosure1x1(onFailure)) },
                    onDismiss = { executeTask(KmmCheckoutViewModelShowBoxLoyaltyPointsAlertIfNeededClosure2x1(onFailure)) }
                )
            }
        }
    }


    /**
     * Campaigns Dialog
     */
    private fun showCampaignDialogIfNeeded() {
        // Refreshes the benefit campaigns and keeps only those whose dialog has not been shown
        // yet. When the helper builds no content, waiting stops; otherwise the dialog is sent and
        // every campaign in it is marked as shown, so it does not return until onPaymentSelected
        // clears the payment marks.
        updateBenefitCampaigns()

        val availableCampaigns = ArrayList(benefitCampaigns.filter { campaign ->
            when(campaign.type) {
                KmmPromoCampaignType.PAYMENT.nameText -> this.campaignDialogShowedPaymentCampaigns[campaign._id] == null
                else -> this.campaignDialogShowedOtherCampaigns[campaign._id] == null
            }
        })

        val uiModel = KmmCampaignDialogUtils.getContent(
            campaigns = availableCampaigns,
            shop = shop
        )

        if (uiModel == null) {
            // There is no dialog to show.
            // When checkout campaign explanation dialog shows, we wait until the user close it, in order to show the alert dialogs.
            // Continue checkout flow.
            shouldWaitForCampaignDialogToClose = false
            return
        }
        sendEvent(
            KmmCheckoutFlow.ShowCampaignDialog(uiModel)
        )
        availableCampaigns.forEach { campaign ->
            when(campaign.type) {
                KmmPromoCampaignType.PAYMENT.nameText -> this.campaignDialogShowedPaymentCampaigns[campaign._id] = ""
                else -> this.campaignDialogShowedOtherCampaigns[campaign._id] = ""
            }
        }
    }


    /**
     * The points check wins over the coupon check. When the method is not valid for discounts, an
     * alert shows, onSuccess is skipped, and both confirm and cancel run onFailure. Example: cash
     * with checkCoupons gives must_select_card_for_coupon.
     */
    private fun showCardPaymentOptionAlertIfNeeded(checkBoxLoyaltyPoints: Boolean = false, checkCoupons: Boolean = false, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)? = null) {
        val alertMessage = if (checkBoxLoyaltyPoints) {
            if (selectedPaymentMethod.isValidForDiscount().not()) getStringRes(MR.strings.must_select_card_for_points) else null
        } else if (checkCoupons && selectedPaymentMethod.isValidForDiscount().not()) getStringRes(MR.strings.must_select_card_for_coupon)
        else null

        if (alertMessage.isNotNullOrEmpty()) {
            showDialog(
                null,
                alertMessage ?: "",
                { executeTask(KmmCheckoutViewModelShowCardPaymentOptionAlertIfNeededClosure1x1(onFailure)) },
                onCancel = { executeTask(KmmCheckoutViewModelShowCardPaymentOptionAlertIfNeededClosure2x1(onFailure)) },
            )
            return
        }
        onSuccess?.invoke()
    }


    fun showCouponAlertIfNeeded() {
        // The event is sent even when no coupon or popup text exists, with a null message.
        val alertMessage = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.info?.checkout?.popupText

        sendEvent(KmmCheckoutFlow.ShowCouponAlert(alertMessage))
    }

    /**
     * Builds the coupon sheet for the given view model: the selected coupon is marked with
     * isSelected, the loader is hidden, and the sheet gets whether box points are chosen and the
     * cart value used for coupon discounts.
     */
    internal fun showCouponsBottomSheetFromAddCoupon(model: KmmCheckoutViewModel) {
        val selectedCouponModelMasked = model.selectedCoupon.let { selectedCoupon ->
            when (selectedCoupon) {
                is KmmCheckoutCoupon.HasCheckoutCoupon -> selectedCoupon.coupon
                is KmmCheckoutCoupon.NoCheckoutCoupon -> null
            }
        }

        val coupons = ArrayList(model.availableCoupons.map { it.copy(isSelected = it.code == selectedCouponModelMasked?.code) })
        model.showLoader(false)

        val uiModel = KmmSelectCouponUIModel(
            coupons = coupons,
            hasSelectedLoyaltyPoints = (model.boxLoyaltyPointsSelectedValueInCents ?: 0) > 0,
            cartPriceToCheckForCouponDiscount = model.priceToCheckForCouponDiscount,
        )

        model.sendEvent(KmmCheckoutFlow.SelectCouponBottomSheet(uiModel))
    }

    /**
     * Unlocks the loader and stores the order status prefs from the checkout prefs and the shop's
     * redeem rate, then opens the status screen with the friendly id, final total, coupon and
     * postcode, and fires the first-purchase and source-app events.
     */
    private fun showOrderStatus(order: ApiOrderResponse) {
        showLoaderWithLock(false)
        ViewModelPrefs.orderStatusParentPrefs = KmmOrderStatusParentViewModel.Prefs(
            liveTrackingTimeInterval = getPrefs()?.liveTrackingTimeInterval ?: 0L,
            friendlyId = order.friendlyId ?: "",
            dorvovikMobiles = getPrefs()?.dorvovikMobiles?.let { ArrayList(it) } ?: ArrayList(),
            smLoyaltyInfos = getPrefs()?.smLoyaltyInfos?.let { ArrayList(it) } ?: ArrayList(),
            bafDetails = getPrefs()?.bafDetails,
            ekeNameLabel = getPrefs()?.ekeInfoModel?.name?.getString(),
            userFullName = getPrefs()?.userFullName,
            loyaltyPointsToRedeemRate = shop?.loyaltyPointsToRedeemRate ?: 0,
        )
        sendEvent(KmmCheckoutFlow.ShowOrderStatus(order.friendlyId ?: "", priceCalculationItems.totalOrderPriceWithDiscounts, selectedCoupon, userSelectedAddress?.postalCode ?: ""))

        if (getPrefs()?.hasOrdered.orFalse().not()) sendFirstPurchaseEvent()
        sendCouponEvent()
    }


    /**
     * Without a shop the previous list is kept. The user is always passed as logged in, and all
     * promo campaigns go in as both allPromoCampaigns and promoCampaigns; the low-probability flag
     * is true when the selected coupon's code equals the prefs coupon's code.
     */
    private fun updateBenefitCampaigns() {
        val shop = this.shop ?: return
        benefitCampaigns = KmmCheckoutCampaignsDialogHelper.getCampaignsForDialog(
            shop = shop,
            isUserLoggedIn = true,
            userSegment = getPrefs()?.userSegment.orEmpty(),
            hasOrders = getPrefs()?.hasOrdered.orFalse(),
            isEligibleForLowProbabilityCoupon = getPrefs()?.isEligibleForLowProbabilityCoupon.orFalse(),
            cardDetails = (selectedPaymentMethod as? gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod.CreditCard)?.card,
            shouldIncludeMostBeneficialCampaign = shouldIncludeMostBeneficialCampaign,
            allPromoCampaigns = allPromoCampaigns,
            paymentCampaigns = paymentCampaigns,
            promoCampaigns = allPromoCampaigns,
            boxOfferCampaigns = boxOfferCampaigns,
            firstOrderCampaigns = firstOrderPromoCampaigns,
            productCampaigns = productCampaigns,
            createOrderExtraCampaigns = getPrefs()?.createOrderExtraCampaigns?.let { ArrayList(it) } ?: ArrayList(),
            cartProducts = cartProducts,
            cartProductsProductModels = cartProductsProductModels,
            drinkCampaigns = getPrefs()?.drinkCampaigns?.let { ArrayList(it) } ?: ArrayList(),
            doesUserRedeemsTheLowProbabilityCoupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.code == (getPrefs()?.lowProbabilityCoupon?.code),
            selectedCoupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon,
            couponsCampaignsWithSynergyHashMap = getPrefs()?.couponsCampaignsWithSynergyHashMap ?: hashMapOf(),
        )

        executeTask {
            // Logs the campaign names in a separate task.
            FirebaseLogger.logEvent("updateBenefitCampaigns", "names" to benefitCampaigns.joinToString(",", transform = KmmCheckoutViewModelUpdateBenefitCampaignsNamesClosure1x1))
        }
    }


    /**
     * Rebuilds only the delivery section, which also sends the order type and delivery time to the
     * UI.
     */
    private fun updateDeliveryTime() {
        executeTask {
            updateSections(*arrayOf(KmmCheckoutState.Type.DELIVERY_SECTION))
        }
    }


	/**
	 * Stores the selected donation, updates the donation section and logs the change.
	 */
	internal fun updateDonation(selectedValueInCents: Int) {
		executeTask {
			this@KmmCheckoutViewModel.donationSelectedValueInCents = selectedValueInCents
			updateSections(*arrayOf(KmmCheckoutState.Type.DONATION))

			val donationAmount = donationSelectedValueInCents ?: 0
			// A value of 0 or below logs the banner as turned off.
			if (donationAmount > 0) {
				FirebaseLogger.logEvent("click_donation_banner_on", "donation_amount" to donationAmount.formatWithEuro())
			} else {
				FirebaseLogger.logEvent("click_donation_banner_off")
			}
		}
	}


	/**
	 * Stores the invoice and updates the invoice section.
	 * Also updates the [invoiceForTheUi] if the invoice is not null.
	 */
	private fun updateInvoiceSection(invoice: ApiInvoiceRequest?) {
		executeTask {
			this@KmmCheckoutViewModel.invoice = invoice
			if (invoice != null) {
				// only a non-null invoice is kept for the ui
				this@KmmCheckoutViewModel.invoiceForTheUi = invoice
			}
			updateSections(*arrayOf(KmmCheckoutState.Type.INVOICE))
		}
	}


	/**
	 * Updates the sections and then calls [onComplete], if any.
	 */
	internal fun updateLoyaltySection(onComplete: (suspend () -> Unit)? = null) {
		// Because the type list is empty, existing sections stay as they are and only prices, the
		// loyalty/discount section and the breakdown change; onComplete runs after that rebuild.
		executeTask {
			updateSections(*arrayOf())
			onComplete?.invoke()
		}
	}


	/**
	 * Updates every section that has to do with the payment.
	 */
	internal suspend fun updatePaymentSection(
		checkForBankLoyalty: Boolean = false,
		updateTheBagsSection: Boolean = false,
		shouldRefreshTheCoupons: Boolean = false,
		onComplete: (suspend () -> Unit)? = null
	) {
		// Runs first so points, coupons, tip and donation the new method cannot carry are cleared
		// before the coupon request and the sections are built.
		applyChecksForPaymentMethod()

		// the sections to update, checking for any campaign dialog to show
		val changedSections = arrayListOf(
			KmmCheckoutState.Type.PAYMENT_CAMPAIGN,
			KmmCheckoutState.Type.PAYMENT,
			KmmCheckoutState.Type.TIP,
			KmmCheckoutState.Type.DONATION,
		)

		if (updateTheBagsSection) {
			changedSections.add(KmmCheckoutState.Type.BAGS)
		}

		if (shouldRefreshTheCoupons) {
			// refreshing the coupons and checking the selected coupon before updating the sections
			refreshTheCouponsAndCheckTheSelectedCoupon {
				// updating the ui
				updateSections(*changedSections.toTypedArray(), shouldCheckForCampaignDialog = true)
				// checking for the bank loyalty
				if (checkForBankLoyalty) {
					// The bank loyalty check gets a completion built from onComplete.
					checkBankLoyalty(onComplete = KmmCheckoutViewModelUpdatePaymentSectionClosure2x1(onComplete))
				} else {
					onComplete?.invoke()
				}
			}
		} else {
			// updating the ui
			updateSections(*changedSections.toTypedArray(), shouldCheckForCampaignDialog = true)
			// checking for the bank loyalty
			if (checkForBankLoyalty) {
				// In this path onComplete is handed on to the bank loyalty check when it runs.
				checkBankLoyalty(onComplete = onComplete)
			} else {
				onComplete?.invoke()
			}
		}
	}


	/**
	 * Stores the product replacement method and updates its section.
	 */
	private fun updateProductReplacement(productReplacementMethod: KmmProductReplacementMethodEnum?) {
		executeTask {
			this@KmmCheckoutViewModel.productReplacementMethod = productReplacementMethod
			updateSections(*arrayOf(KmmCheckoutState.Type.PRODUCTS_REPLACEMENT))
		}
	}


    // Rebuilds the requested sections from the current selections and pushes them into the state.
    internal suspend fun updateSections(vararg types: KmmCheckoutState.Type, shouldCheckForCampaignDialog: Boolean = false) {
        // Starts from the sections already in state, so types not listed keep their content.
        // Example: updateSections(TIP) rebuilds only the tip section and then all prices.
        var dialogState = getStateValue()
        var sections = dialogState?.sections ?: KmmCheckoutState.Sections()

        types.forEach { type ->

            when (type) {
                KmmCheckoutState.Type.CONTACT_PHONE -> {
                    sections = sections.copy(
                        contactSection = KmmCheckoutUtils.getContactSection(selectedContactPhone, true),
                    )
                }
                KmmCheckoutState.Type.COMMENT -> {
                    sections = sections.copy(commentSection = KmmCheckoutUtils.getCommentsSection(orderComment, orderCommentIsChecked, userSelectedAddress))
                }
                KmmCheckoutState.Type.DELIVERY_SECTION -> {
                    // The UI is told about the order type and delivery time before the delivery
                    // section is rebuilt.
                    sendEvent(KmmCheckoutFlow.UpdateDeliveryTimeAndType(selectedOrderType, selectedDeliveryTime))
                    sections = sections.copy(
                        deliverySection = KmmCheckoutUtils.getDeliverySection(
                            shop = shop,
                            orderTypeEnum = selectedOrderType,
                            deliveryTimeType = selectedDeliveryTime,
                            userSelectedAddress = userSelectedAddress,
                            timeSlots = deliveryTimeSlots,
                            daasShopDelay = daasShopDelay,
                        ),
                    )
                }
                KmmCheckoutState.Type.PAYMENT -> {
                    // The checks run before the section is built, so the section shows any method
                    // they forced.
                    applyChecksForPaymentMethod()
                    sections = sections.copy(paymentSection = KmmCheckoutUtils.getPaymentSection(method = selectedPaymentMethod))
                }
                KmmCheckoutState.Type.BAGS -> {
                    sections = sections.copy(bagsSection = KmmCheckoutUtils.getPlasticBagsSection(shop, isPlasticBagsSelected, pricePerPlasticBags, quantityOfPlasticBags))
                }
                KmmCheckoutState.Type.PAYMENT_CAMPAIGN -> {
                    // The payment campaign section is built from the payment campaigns, the saved
                    // cards and the selected method.
                    sections = sections.copy(paymentCampaign = KmmCheckoutUtils.getPaymentCampaignSection(paymentCampaigns, usersCards, selectedPaymentMethod))
                }
                KmmCheckoutState.Type.TIP -> {
                    applyChecksForPaymentMethod()
                    sections = sections.copy(tipSection = KmmCheckoutUtils.getTipSection(shop, selectedOrderType, selectedPaymentMethod, getPrefs()?.tipInfoModel, tipSelectedValueInCents))
                }
                KmmCheckoutState.Type.DONATION -> {
                    applyChecksForPaymentMethod()
                    sections = sections.copy(donationSection = KmmCheckoutUtils.getDonationSection(getPrefs()?.ekeInfoModel, selectedPaymentMethod, donationSelectedValueInCents))
                }
                KmmCheckoutState.Type.INVOICE -> {
                    sections = sections.copy(invoiceSection = KmmCheckoutUtils.getInvoiceSection(shop, invoice))
                }
                KmmCheckoutState.Type.PRODUCTS_REPLACEMENT -> {
                    sections = sections.copy(productsReplacementSection = KmmCheckoutUtils.getReplacementSection(shop, productReplacementMethod))
                }
                else -> Unit
            }
        }

        updateSectionsAndCartButton(sections = sections, shouldCheckForCampaignDialog = shouldCheckForCampaignDialog)
    }


    /**
     * Recomputes every price from the current choices and pushes the result into state along with
     * the discount and breakdown sections, the place-order button's state and text, and the helper
     * texts. A null sections argument reuses the sections in state.
     */
    internal suspend fun updateSectionsAndCartButton(
        sections: KmmCheckoutState.Sections? = null,
        shouldDisableTheCTA: Boolean = false,
        shouldCheckForCampaignDialog: Boolean = false
    ) {
        withContext(coroutineContext) {
            // The delivery fee is looked up with the delivery-fee base, which for a supermarket
            // with an order check is the checked price.
            val deliveryCharges = KmmOrderHelper.getDeliveryFee(
                orderType = selectedOrderType,
                deliveryFees = shop?.deliveryFees?.toMutableList() ?: mutableListOf(),
                cartPrice = priceCalculationItems.getTotalOrderPriceForCheckingDeliveryFees(
                    checkOrderSM,
                    shop?.isSuperMarket.orFalse()
                )
            )

            val totalOrderPriceForCheckingPointsAndCoupons =
                priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                    getTotalPriceOfBags()
                )

            val totalCartPriceWithBags =
                priceCalculationItems.getTotalCartPriceWithBags(getTotalPriceOfBags())

            val totalCartProductsOnlyEnvFeePrice =
                priceCalculationItems.totalCartProductsOnlyEnvFeePrice

            val smPriceDifference = getSmPriceDifference()

            val priceCalculationInput = CheckoutHelper.PriceCalculationInput(
                totalCartPriceWithBags = totalCartPriceWithBags,
                totalCartProductsOnlyEnvFeePrice = totalCartProductsOnlyEnvFeePrice,
                boxLoyaltyPointsSelectedValueInCents = boxLoyaltyPointsSelectedValueInCents ?: 0,
                bankLoyaltyPointsSelectedValue = bankLoyaltyPointsSelectedValue,
                totalOrderPriceForCheckingPointsAndCoupons = totalOrderPriceForCheckingPointsAndCoupons,
                selectedCoupon = selectedCoupon,
                deliveryFee = deliveryCharges,
                serviceFee = getServiceFee(),
                donationSelectedValueInCents = donationSelectedValueInCents ?: 0,
                tipSelectedValueInCents = tipSelectedValueInCents ?: 0,
                weightedItemsFee = weightedItemsFee,
                smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                smPriceDifference = smPriceDifference,
                checkOrderSM = checkOrderSM,
                priceCalculationInfo = priceCalculationInfo
            )

            // Calculate price for each one of the sections of CheckOut screen
            val priceCalculationCalculated =
                CheckoutHelper.calculatePriceOfOrder(priceCalculationInput)

            // Assign price calculation items here so they are available EXCLUSIVELY inside the checkout viewModel
            priceCalculationInfoBlocks = priceCalculationCalculated.priceCalculationInfo
            (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.let {
                // Keeping the calculated discount on the coupon lets the breakdown and the order
                // status show the amount actually applied.
                selectedCoupon = it.copy(
                    discount = priceCalculationCalculated.couponDiscount
                )
            }
            priceCalculationItems = priceCalculationItems.copy(
                totalOrderDiscount = priceCalculationCalculated.totalOrderDiscount,
                totalOrderPriceWithDiscounts = priceCalculationCalculated.totalOrderPriceWithDiscounts
            )
            // Coupon discounts are measured against this value when the best coupon discount is
            // computed below and when the coupon sheet opens.
            priceToCheckForCouponDiscount =
                CheckoutHelper.calculateCartPriceForCouponDiscountCalculations(priceCalculationInput)

            // Assign updated checkout sections here
            val checkoutLoyaltySection = KmmCheckoutUtils.getLoyaltySection(
                cartPrice = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                    getTotalPriceOfBags()
                ),
                userPoints = userPoints,
                shop = shop,
                selectedBoxLoyaltyPointsInCents = boxLoyaltyPointsSelectedValueInCents,
                selectedCoupon = selectedCoupon,
                couponsCount = availableCoupons.size,
                couponsMaxDiscount = getCouponsMaxDiscount(
                    availableCoupons = availableCoupons,
                    cartPrice = priceToCheckForCouponDiscount
                ),
                userSelectedCard = selectedPaymentMethod.getCreditCard(),
                bankLoyaltyPointsSelectedValueInCents = bankLoyaltyPointsSelectedValue,
                userCreditCardLoyaltyPoints = getUserCreditCardLoyaltyPoints(),
                bankLoyaltyInfoBasedOnSelectedCard = getBankLoyaltyInfoBasedOnSelectedCard(),
                checkOrder = checkOrderSM,
                loyaltyInfo = prefs?.loyaltyInfo,
                smCard = smLoyaltyCard,
                smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                isAppInDarkMode = prefs?.isAppInDarkMode.orFalse()
            )
            val priceBreakdownSection = KmmCheckoutUtils.getPriceBreakDownSection(
                donationInfo = prefs?.ekeInfoModel,
                deliveryFee = deliveryCharges,
                serviceFee = getServiceFee(),
                weightedItemsFee = weightedItemsFee,
                tip = tipSelectedValueInCents,
                donation = donationSelectedValueInCents,
                coupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon,
                totalDiscount = priceCalculationItems.totalOrderDiscount,
                totalCartPriceIncludesBags = priceCalculationItems.getTotalCartPriceWithBags(
                    getTotalPriceOfBags()
                ),
                totalCartPriceEnvFee = priceCalculationItems.totalCartProductsOnlyEnvFeePrice,
                totalOrderPrice = priceCalculationItems.totalOrderPriceWithDiscounts,
                priceCalculationInfoBlocks = priceCalculationInfoBlocks.orEmpty()
            )
            // The button needs a positive cart-plus-bags total. Example: an empty cart without
            // bags gives 0 and disables it.
            val shouldEnablePlaceOrderCTAButton =
                !shouldDisableTheCTA && priceCalculationItems.getTotalCartPriceWithBags(getTotalPriceOfBags()) > 0
            // New-card methods label the button as adding a card; every other method uses the send
            // text.
            val placeOrderCTAText = if (selectedPaymentMethod.isNewCard()) {
                getStringRes(MR.strings.add_payment_card_cart_title)
            } else getStringRes(MR.strings.send_it)

            val updatedCheckoutSections = sections ?: when (val sectionsState = getStateValue()?.sections) {
                null -> KmmCheckoutState.Sections()
                else -> sectionsState
            }

            // showCampaignDialogIfNeeded refreshes the benefit campaigns itself, so with this flag
            // they are computed twice in one pass.
            if (shouldCheckForCampaignDialog) {
                showCampaignDialogIfNeeded()
            }

            val checkoutSections = updatedCheckoutSections.copy(
                discountSection = checkoutLoyaltySection,
                priceBreakDownSection = priceBreakdownSection
            )

            // The benefit campaigns are refreshed here so the helper text below uses the current
            // method and coupon.
            updateBenefitCampaigns()

            //Extract int values containing the amount of points and multiplier of bonus pts from the campaigns
            var campaignsPointsAmount = 0
            var campaignsMultiplierAmount = 0
            benefitCampaigns.forEach {
                campaignsPointsAmount = campaignsPointsAmount.plus(it.marketPlacePointsAmount)
                campaignsMultiplierAmount = campaignsMultiplierAmount.plus(it.multiplier)
            }

            val campaignHelperText = CheckoutCollectedExtraPointsHelper.getText(
                benefitCampaigns = benefitCampaigns,
                paymentMethod = selectedPaymentMethod,
                selectedCoupon = selectedCoupon,
                hasPaidWithCard = prefs?.hasPaidWithCard.orFalse(),
                firstOrderWithCardCampaignsPointsAmount = prefs?.firstOrderWithCardCampaignsPointsAmount
                    ?: 0
            )

            // An expired saved card shows no helper text
            val paymentMethodHelperText = (selectedPaymentMethod as? KmmPaymentMethod.CreditCard)?.card.let { card ->
                if (card != null) {
                    getStringRes(MR.strings.card_selected_will_be_charged).takeUnless { card.isExpired }
                } else when {
                    selectedPaymentMethod.isNewCard() -> getStringRes(MR.strings.notice_card_charge_selected)
                    (selectedPaymentMethod as? KmmPaymentMethod.Cash) != null -> getStringRes(MR.strings.payment_upon_delivery)
                    else -> null
                }
            }

            updateState(
                // Update the state with the new values
                KmmCheckoutViewModelUpdateSectionsAndCartButtonClosure2x2(
                    this@KmmCheckoutViewModel,
                    shouldEnablePlaceOrderCTAButton,
                    placeOrderCTAText,
                    campaignHelperText,
                    paymentMethodHelperText,
                    checkoutSections
                )
            )
        }
    }


    /**
     * Stores the tip and rebuilds the tip section. Example: 250 is formatted with the euro symbol
     * and logged as on; 0 logs off.
     */
    fun updateTip(selectedValueInCents: Int) = executeTask {
        tipSelectedValueInCents = selectedValueInCents
        updateSections(*arrayOf(KmmCheckoutState.Type.TIP))
        if ((tipSelectedValueInCents ?: 0) > 0) {
            val tip = (tipSelectedValueInCents ?: 0).formatWithEuro(includeEuroSymbol = true, hasSpaceInFrontOfEuroSymbol = true)
            FirebaseLogger.logEvent("click_tip_banner_on", *arrayOf("tip_amount" to tip))
        } else FirebaseLogger.logEvent("click_tip_banner_off")
    }


    /**
     * The phone is stored even when invalid, so the contact section can show the error; only a
     * number without a validation error is logged.
     */
    override fun checkAndSaveTheContactPhone(phone: String) { executeTask {
        selectedContactPhone = phone
        updateSections(*arrayOf(KmmCheckoutState.Type.CONTACT_PHONE))

        val contactValidationError = KmmCheckoutUtils.getContactPhoneError(phone)
        if (contactValidationError.isNullOrEmpty()) {
            FirebaseLogger.logEvent("add_contact_phone")
        }
    } }


    /**
     * Picks the loyalty card whose supermarket matches the shop's company name, then checks the
     * order with the server. Without a shop or an address nothing is sent. On success the result
     * is stored and prices are rebuilt.
     */
    fun checkSMOrder(loyaltyCards: ArrayList<KmmSMLoyaltyCard>?) {
        smLoyaltyCard = loyaltyCards?.firstOrNull { it.supermarket == shop?.companyName }
        executeTask {
            val currentShop = shop ?: return@executeTask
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
                    checkOrderSM = response.data
                    updateLoyaltySection()
                    showLoader(false)
                }
                is KmmResult.Error -> {
                    showLoader(false)
                    handleError(
                        response.error.setDialog(KmmCheckoutViewModelCheckSMOrderClosure2x1)
                    )
                }
            }
        }
    }


    /**
     * Selecting through the API path confirms that the new coupon is in the refreshed wallet and
     * enabled.
     */
    fun couponAddedToWallet(coupon: KmmCouponModel) = executeTask {
        checkAndSelectTheCoupon(coupon, true, null)
    }


    /**
     * Runs the checks in order and stops at the first failure: address ready for delivery, payment
     * method valid, coupon minimum price, points and coupon compatible, contact phone, and payment
     * method usable. Only then is the method id saved and the order sent, or the supermarket price
     * alert shown first.
     */
    fun createOrder() {
        executeTask {
            FirebaseLogger.logEvent("click_send_order")
            if (userSelectedAddress?.isReadyForDelivery.orFalse().not()) {
                sendEvent(KmmCheckoutFlow.PresentSelectAddress(userSelectedAddress))
                FirebaseLogger.logEvent("is_not_ReadyForDelivery")
                return@executeTask
            }

            if (!CheckoutHelper.isPaymentMethodValid(
                    paymentMethod = selectedPaymentMethod,
                    shop = shop,
                    orderType = selectedOrderType,
                    isEnableCashForTakeaway = prefs?.isEnableCashForTakeaway.orFalse(),
                )
            ) {
                FirebaseLogger.logEvent("payment_method_is_not_valid")
                onPaymentMethodViewClicked()
                return@executeTask
            }

            val selectedCoupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon
            when {
                // Comparing with false lets orders without a coupon pass this check.
                selectedCoupon?.minPriceReached(
                    priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                        totalPriceOfBags = getTotalPriceOfBags()
                    )
                ) == false -> {
                    FirebaseLogger.logEvent("coupon_min_price_is_not_valid")
                    displayCouponMinimumPriceAlert(selectedCoupon)
                }

                // areBoxLoyaltyPointsAndCouponOk shows its own dialog when it fails, so this
                // branch only logs.
                !areBoxLoyaltyPointsAndCouponOk() -> {
                    FirebaseLogger.logEvent("selected_points_invalid_coupon_order")
                }

                else -> {
                    val contactValidationError = KmmCheckoutUtils.getContactPhoneError(selectedContactPhone)
                    when {
                        contactValidationError.isNotNullOrEmpty() -> {
                            FirebaseLogger.logEvent("contactPhoneError")
                            updateSections(*arrayOf(KmmCheckoutState.Type.CONTACT_PHONE))
                            showDialog(
                                null,
                                contactValidationError.orEmpty(),
                                KmmCheckoutViewModelCreateOrderClosure1x1,
                            )
                        }

                        !isPaymentMethodOkToProceed() -> FirebaseLogger.logEvent("payment_method_is_not_ok")

                        else -> {
                            ISharedPrefsUtils.save(
                                "selectedPaymentMethod",
                                selectedPaymentMethod!!.identifier(),
                            )
                            when {
                                // Example: a supermarket difference of 15 shows the price alert
                                // first; 10 or less sends the order.
                                getSmPriceDifference() > 10 -> showAlertForSMPriceDifference()
                                else -> createAndSendTheOrder(false)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * invoiceForTheUi is kept, so the sheet can offer the old invoice again.
     */
    override fun deselectTheInvoice() {
        updateInvoiceSection(invoice = null)
    }


    /**
     * Largest discount among available coupons at the given cart price; unavailable coupons count
     * as 0 and an empty list gives 0. Example: an available coupon worth 300 and an unavailable
     * one worth 500 give 300.
     */
    fun getCouponsMaxDiscount(
        availableCoupons: List<KmmCouponModel>,
        cartPrice: Int,
    ): Int {
        return availableCoupons.maxOfOrNull { coupon ->
            if (coupon.isAvailable()) coupon.getDiscountPrice(cartPrice) else 0
        } ?: 0
    }


    /**
     * A null response sets both fees to 0 and both info texts to null.
     */
    fun handleCheckoutInfoResponse(checkoutInfoResponse: ApiCheckoutInfoResponse?) {
        priceCalculationInfo = priceCalculationInfo.copy(
            serviceFeeText = checkoutInfoResponse?.serviceFeeInfoText,
            weightedItemsFeeText = checkoutInfoResponse?.weightedItem?.infoText
        )
        serviceFeeForDelivery = checkoutInfoResponse?.serviceFee ?: 0
        weightedItemsFee = checkoutInfoResponse?.weightedItem?.fee ?: 0
    }



    /**
     * Handles an availability response once: an equal response is ignored. The helper returns the
     * delay kind, the delivery time to use and the slots. The response is also stored in prefs,
     * which init reads back into daasAvailabilityResponse.
     */
    fun handleDaasDelay(daasAvailabilityResponse: ApiShopAvailabilityResponse) {
        executeTask {
            if (this@KmmCheckoutViewModel.daasAvailabilityResponse == daasAvailabilityResponse) {
                return@executeTask
            } else {
                this@KmmCheckoutViewModel.daasAvailabilityResponse = daasAvailabilityResponse
            }

            val daasDelayResult = KmmShopHelper.checkAvailability(
                daasAvailabilityResponse,
                selectedDeliveryTime,
                deliveryTimeSlots
            )
            prefs = prefs?.copy(
                previousDaasAvailabilityResponse = daasAvailabilityResponse
            )
            daasShopDelay = daasDelayResult.first
            selectedDeliveryTime = daasDelayResult.second
            deliveryTimeSlots = daasDelayResult.third

            when (val daasShopDelay = daasDelayResult.first) {
                is KmmDaasShopDelay.DelayWithTimeSlot -> {
                    // A delay with or without a slot shows its message and rebuilds the delivery
                    // section; a shop without delay needs nothing.
                    sendEvent(KmmCheckoutFlow.ShowDaasDelay(daasShopDelay.message))
                    updateSections(KmmCheckoutState.Type.DELIVERY_SECTION)
                }
                is KmmDaasShopDelay.DelayWithoutTimeslot -> {
                    sendEvent(KmmCheckoutFlow.ShowDaasDelay(daasShopDelay.message))
                    updateSections(KmmCheckoutState.Type.DELIVERY_SECTION)
                }
                is KmmDaasShopDelay.ShopWithOutDelay -> {

                }
                is KmmDaasShopDelay.TimeSlotNotFound -> {
                    // No slot found shows a dialog that cannot be cancelled, whose only action is
                    // built from this view model.
                    showDialog(
                        title = null,
                        message = daasShopDelay.message,
                        primaryActionText = getStringRes(MR.strings.view_other_stores),

                        action = KmmCheckoutViewModelHandleDaasDelayClosure1x1(this@KmmCheckoutViewModel),
                        isCancelable = false
                    )
                }
            }
        }
    }


    fun handleErrorCardsResponse() {
        // Marks card payment as not allowed and leaves the payment URLs empty.
        cardPaymentStatus = KmmCreditCardStatus(paymentAllowed = false)
    }


    fun handleSuccessCardsResponse(payload: ApiGetCardsResponse) {
        // Takes the payment URLs from the response and maps every saved card to the domain type; a
        // missing card list gives an empty list.
        cardPaymentStatus = KmmCreditCardStatus(
            paymentGatewayUrl = payload.paymentUrls?.paymentGatewayUrl,
            successfulPaymentUrl = payload.paymentUrls?.successfulPaymentUrl,
            failedPaymentUrl = payload.paymentUrls?.failedPaymentUrl,
            paymentAllowed = true
        )
        usersCards = ArrayList(payload.cardList?.map {
            CardMapper.mapToDomainCard(it)
        }.orEmpty())
    }


    override fun handleOrderFromOrderStatus(isDeclined: Boolean) {
        // The follow-up from the order status screen runs as a task built from isDeclined and this
        // view model.
        executeTask(KmmCheckoutViewModelHandleOrderFromOrderStatusClosure(isDeclined, this))
    }



    /**
     * Copies the starting values from prefs into fields, builds the initial state and then loads
     * the cart. The cart is not loaded yet, so the initial cart price comes from the default
     * totals.
     */
    override fun init() {
        executeTask {
            prefs?.priceCalculationInfo?.apply {
                priceCalculationInfo = this
            }
            shop = prefs?.shop

            userPoints = prefs?.userPoints ?: 0
            daasAvailabilityResponse = prefs?.previousDaasAvailabilityResponse
            daasShopDelay = with(KmmShopHelper) { daasAvailabilityResponse.toKmmDaasShopDelay() }

            // Bags start selected when the shop does not let the user change them, and also when
            // there is no shop.
            isPlasticBagsSelected = !shop?.plasticBagSelectionIsChangeable.orFalse()

            checkOrderSM = prefs?.checkOrder

            smLoyaltyCard = prefs?.smLoyaltyCard


            userSelectedAddress = prefs?.userSelectedAddress

            selectedContactPhone = prefs?.contactPhone

            deliveryTimeSlots = ArrayList(prefs?.shop?.deliveryTimeSlots.orEmpty())

            // The first replacement method the shop offers is the default.
            productReplacementMethod = shop?.replacementMethods?.firstOrNull()


            // This is where the lateinit order type is set; without a prefs value it is DELIVERY.
            selectedOrderType = prefs?.orderType ?: KmmOrderTypeEnum.DELIVERY

            selectedDeliveryTime = prefs?.deliverTime ?: KmmMyBoxDeliverTimeType.Asap

            isAppInDarkMode = prefs?.isAppInDarkMode.orFalse()

            val initialState = KmmCheckoutUtils.getInitialState(
                userPoints = userPoints,
                shop = shop,
                orderTypeEnum = selectedOrderType,
                selectedInvoice = invoice,
                isDorvovikUser = prefs?.isDorvovikUser.orFalse(),
                userSelectedAddress = userSelectedAddress,
                timeSlots = deliveryTimeSlots,
                daasShopDelay = daasShopDelay,
                selectedContactPhone = selectedContactPhone,
                tipInfoModel = prefs?.tipInfoModel,
                ekeInfoModel = prefs?.ekeInfoModel,
                deliveryType = selectedDeliveryTime,
                cartPrice = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                    getTotalPriceOfBags()
                ),
                selectedBoxLoyaltyPointsInCents = boxLoyaltyPointsSelectedValueInCents,
                selectedCoupon = selectedCoupon,
                selectedPaymentMethod = selectedPaymentMethod,
                checkOrder = checkOrderSM,
                loyaltyInfo = prefs?.loyaltyInfo,
                smCard = smLoyaltyCard,
                smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                isAppInDarkMode = isAppInDarkMode
            )


            initState(
                KmmCheckoutState(
                    sections = initialState ?: KmmCheckoutState.Sections(),
                )
            )
            // Update the shared checkout prefs without notifying this view model's listener: the points and delivery time
            // read above are cleared, so the listener's first branches do not take them again for a later change
            updatePrefsListener.deactivate()
            // Points and delivery time are cleared in the shared prefs after being read, so the
            // listener's userPoints and deliverTime branches only react to later values.
            ViewModelPrefs.checkoutPrefs = ViewModelPrefs.checkoutPrefs?.copy(userPoints = null, deliverTime = null)
            updatePrefsListener.reactivate()

            initInitializer()
        }
    }


    /**
     * Requires a card and loyalty info for it, and acts only when the card can redeem. A verified
     * card checks the minimum points against its first conversion step; with a single step that
     * step is applied at once, and with several a slider sheet opens. An unverified card opens the
     * confirmation sheet.
     */
    fun onBankLoyaltyViewClicked() {
        executeTask {
            val paymentMethod = selectedPaymentMethod.getCreditCard() ?: return@executeTask
            val bankLoyaltyInfo = getBankLoyaltyInfoBasedOnSelectedCard() ?: return@executeTask
            if (paymentMethod.cardDetailsAddedByBox.canRedeem()) {
                if (paymentMethod.cardDetailsAddedByBox.isVerified()) {
                    val bankLoyaltyPoints = getUserCreditCardLoyaltyPoints()
                    val oneStepLoyaltyType = bankLoyaltyPoints?.conversionSteps?.let { conversionSteps ->
                        if (conversionSteps.isNotEmpty()) {
                            ArrayList(getUserCreditCardLoyaltyPoints()?.conversionSteps ?: arrayListOf()).first()
                        } else {
                            null
                        }
                    } ?: return@executeTask
                    val minPointsErrorMessage = BankLoyaltyHelper.getMinPointsError(
                        userPoints = getUserCreditCardLoyaltyPoints()?.userTotalPoints ?: 0,
                        loyaltyName = bankLoyaltyInfo.loyaltyName,
                        conversionStep = oneStepLoyaltyType
                    )
                    if (minPointsErrorMessage != null) {
                        showDialog(
                            message = minPointsErrorMessage,
                            action = KmmCheckoutViewModelOnBankLoyaltyViewClickedClosure1x1
                        )
                        return@executeTask
                    }
                    val selectBankLoyaltyPointsModel =
                        getUserCreditCardLoyaltyPoints()?.conversionSteps.let { conversionSteps ->
                            if (conversionSteps?.size == 1) {
                                showLoader(true)
                                bankLoyaltyPointsSelectedValue =
                                    ArrayList(getUserCreditCardLoyaltyPoints()?.conversionSteps ?: arrayListOf()).first()
                                FirebaseLogger.logEvent(
                                    "click_claim_loyalty_bank",
                                    "action" to "Enabled"
                                )
                                updateLoyaltySection(
                                    onComplete = KmmCheckoutViewModelOnBankLoyaltyViewClickedClosure1x2(this@KmmCheckoutViewModel)
                                )
                                return@executeTask
                            } else {
                                val sliderItems = KmmSelectBankLoyaltyPointsUtils.getSliderItems(
                                    ArrayList(getUserCreditCardLoyaltyPoints()?.conversionSteps ?: arrayListOf())
                                )
                                val defaultSliderItemConversionStep = BankLoyaltyHelper.getMaxRedemptionConversionStepBasedOnUserPoints(
                                    userPoints = getUserCreditCardLoyaltyPoints()?.userTotalPoints ?: 0,
                                    conversionStep = ArrayList(getUserCreditCardLoyaltyPoints()?.conversionSteps ?: arrayListOf())
                                )
                                KmmSelectBankLoyaltyPointsViewModel.Prefs(
                                    cartPrice = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(getTotalPriceOfBags()),
                                    totalDiscountWithoutLoyaltyPoints = priceCalculationItems.totalOrderDiscount - (bankLoyaltyPointsSelectedValue?.monetaryValue ?: 0),
                                    selectedValueInCents = bankLoyaltyPointsSelectedValue?.monetaryValue ?: 0,
                                    steps = sliderItems,
                                    conversionSteps = ArrayList(getUserCreditCardLoyaltyPoints()?.conversionSteps ?: arrayListOf()),
                                    loyaltyName = bankLoyaltyInfo.loyaltyName,
                                    maximumAllowedStep = defaultSliderItemConversionStep
                                )
                            }
                        }
                    // Reached only for several conversion steps, because the single-step branch
                    // returns from the task first.
                    ViewModelPrefs.setBankLoyaltyPointsBSPrefs(selectBankLoyaltyPointsModel)
                    sendEvent(KmmCheckoutFlow.ShowBankLoyaltySectionBottomSheet)
                    return@executeTask
                }
                ViewModelPrefs.setCardConfirmationBSPrefs(KmmCardConfirmationViewModel.Prefs(paymentMethod))
                sendEvent(KmmCheckoutFlow.ShowConfirmationBottomSheet)
            }
        }
    }


    /**
     * Turns box points off when some are chosen; otherwise it goes through the full selection
     * flow.
     */
    fun onBoxLoyaltyPointsSwitchClicked() {
        executeTask {
            if ((boxLoyaltyPointsSelectedValueInCents ?: 0) > 0) {
                boxLoyaltyPointsSelectedValueInCents = null
                updateLoyaltySection()
                FirebaseLogger.logEvent("click_claim_loyalty_banner", "action" to "Disable")
            } else {
                onBoxLoyaltyPointsViewClicked()
            }
        }
    }


    /**
     * After the coupon and card checks, KmmCheckoutPointsHelper decides from the total, the shop's
     * redemption step and rate, and the balance whether a slider sheet is needed or a value can be
     * applied at once. A failed check only rebuilds prices.
     */
    fun onBoxLoyaltyPointsViewClicked() {
        showBoxLoyaltyPointsAlertIfNeeded(
            onSuccess = {
                val (shouldShowBottomSheet, selectedValue) = KmmCheckoutPointsHelper.shouldOpenBoxLoyaltyPointsBottomSheet(
                    totalPrice = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(getTotalPriceOfBags()),
                    loyaltyRuleStepInCentsForRedemption = shop?.loyaltyRuleStepInCentsForRedemption ?: 0,
                    loyaltyPointsToRedeemRate = shop?.loyaltyPointsToRedeemRate ?: 0,
                    userPoints = userPoints
                )
                if (shouldShowBottomSheet) {
                    // Show the bottom sheet to select points
                    ViewModelPrefs.setSelectLoyaltyPointsBS(
                        KmmSelectLoyaltyPointViewModel.Prefs(cartPrice = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(getTotalPriceOfBags()),
                            userPoints = userPoints,
                            totalDiscountWithoutLoyaltyPoints = priceCalculationItems.totalOrderDiscount - (boxLoyaltyPointsSelectedValueInCents
                                    ?: 0),
                            selectedValueInCents = boxLoyaltyPointsSelectedValueInCents ?: 0,
                            shop = shop,
                            details = KmmCheckoutPointsHelper.getBoxLoyaltySliderItems(
                                priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(getTotalPriceOfBags()),
                                shop?.loyaltyRuleStepInCentsForRedemption ?: 0,
                                shop?.loyaltyPointsToRedeemRate ?: 0,
                                userPoints = userPoints
                            )
                        )
                    )
                    sendEvent(KmmCheckoutFlow.ShowSelectPointsBottomSheet)
                } else {
                    // No sheet is needed, so the value the helper worked out is applied directly.
                    boxLoyaltyPointsSelectedValueInCents = selectedValue
                    updateLoyaltySection()
                    FirebaseLogger.logEvent("click_claim_loyalty_banner", "action" to "Enabled")
                }
            },
            onFailure = {
                updateLoyaltySection()
            }
        )
    }


    override fun onCommentToggleClicked() {
        // Toggling the comment option always clears any entered comment
        orderCommentIsChecked = !orderCommentIsChecked
        orderComment = null
        executeTask {
            updateSections(*arrayOf(KmmCheckoutState.Type.COMMENT))
            val action = if (orderCommentIsChecked) "Enable" else "Disable"
            FirebaseLogger.logEvent("click_comments_checkout", "action" to action)
        }
    }


    /**
     * Handles when the user selects a coupon.
     */
    override fun onCouponSelected(coupon: KmmCouponModel) {
        // Only available coupons are selected, without refreshing the wallet; tapping any other
        // coupon is only logged, when relevant.
        if (coupon.state == KmmCouponModel.State.AVAILABLE) {
            executeTask {
                checkAndSelectTheCoupon(
                    couponForSelection = coupon,
                    shouldCallTheApi = false,
                    onComplete = null
                )
            }
        } else {
            onUnavailableCouponClick(coupon)
        }
    }


    /**
     * Handles to enable or disable the coupons.
     */
    override fun onCouponsSwitchClicked() {
        // The coupon switch first requires a payment method valid for discounts; the success
        // action is built from this view model.
        executeTask {
            showCardPaymentOptionAlertIfNeeded(
                onSuccess = KmmCheckoutViewModelOnCouponsSwitchClickedClosure1x1(this@KmmCheckoutViewModel),
                checkCoupons = true
            )
        }
    }


    /**
     * Handles to show the coupons.
     */
    override fun onCouponsViewClicked() {
        // After the card check, a wallet with coupons is refreshed and its list shown; an empty
        // wallet opens the add-coupon sheet, which does not reopen the list on close.
        showCardPaymentOptionAlertIfNeeded(
            onSuccess = {
                FirebaseLogger.logEvent(
                    name = "click_coupon_checkout",
                    Pair("action", "Enable")
                )

                if (availableCoupons.isNotEmpty()) {
                    showCouponsBottomSheetFromAddCoupon(shouldRefreshTheCoupons = true)
                } else {
                    showAddCouponBottomSheet(shouldOpenCouponsBottomSheetOnClose = false)
                }
            },
            checkCoupons = true,
            onFailure = {
                updateLoyaltySection()
            }
        )
    }


    override fun onDestroy() {
        // The listener is turned off before teardown, so later writes to the checkout prefs no
        // longer run its branches.
        updatePrefsListener.deactivate()
        super.onDestroy()
    }


    /**
     * Handles the custom amount donation action.
     */
    override fun onDonationCustomAmountSubmitted(amount: String) {
        // The typed amount is handled in a task built from the text and this view model.
        executeTask(KmmCheckoutViewModelOnDonationCustomAmountSubmittedClosure(amount, this))
    }


    /**
     * Handles when the user selects a donation value.
     */
    override fun onDonationSelected(selectedDonationValue: Int) {
        updateDonation(selectedDonationValue)
    }


    /**
     * Handles the donation view when is expanded.
     */
    override fun onDonationViewExpand(isExpanded: Boolean) {
        isDonationViewExpanded = isExpanded
    }


    /**
     * Handles edit payment method action.
     */
    override fun onPaymentMethodViewClicked() {
        // Without a shop the tap does nothing.
        val shop = shop ?: return
        executeTask(KmmCheckoutViewModelOnPaymentMethodViewClickedClosure(shop, this))
    }


    /**
     * Handles the selected payment method.
     */
    override fun onPaymentSelected(paymentMethod: KmmPaymentMethod) {
        executeTask {
            showLoader(true)

            // Both methods are compared as JSON, so choosing another card with the same identifier
            // still counts as a change. An encoding failure gives null, and two nulls compare
            // equal.
            val selectedPaymentMethodJson = try {
                JsonUtils.json.encodeToString(KmmPaymentMethod.serializer().nullable, selectedPaymentMethod)
            } catch (e: Exception) {
                println(e)
                null
            }

            val paymentMethodJson = try {
                JsonUtils.json.encodeToString(KmmPaymentMethod.serializer().nullable, paymentMethod)
            } catch (e: Exception) {
                println(e)
                null
            }

            val shouldDeletePreviousPaymentMethodCampaigns =
                selectedPaymentMethodJson != paymentMethodJson

            if (shouldDeletePreviousPaymentMethodCampaigns) {
                // A changed method lets the payment campaign dialogs show again.
                campaignDialogShowedPaymentCampaigns.clear()
            }

            val shouldShowPaymentMethodChangedBottomMessage =
                selectedPaymentMethod.identifier() != paymentMethod.identifier()

            selectedPaymentMethod = paymentMethod
            FirebaseLogger.logEvent(
                name = "payment_method_is_${
                    selectedPaymentMethod.identifier()
                }"
            )

            // Bank loyalty is checked only when the new method is a credit card; the completion is
            // built from this view model.
            updatePaymentSection(
                checkForBankLoyalty = paymentMethod is KmmPaymentMethod.CreditCard,
                onComplete = KmmCheckoutViewModelOnPaymentSelectedClosure1x1(this@KmmCheckoutViewModel),
            )
        }
    }


    /**
     * Handles the plastic bags checkbox click.
     */
    override fun onPlasticBagsClicked() {
        executeTask {
            shop?.let { shop ->
                if (!shop.plasticBagSelectionIsChangeable) return@executeTask
                isPlasticBagsSelected = !isPlasticBagsSelected
                updateSections(KmmCheckoutState.Type.BAGS)
            }
        }
    }


    /**
     * Handles the product replacement selection.
     */
    override fun onProductReplacementClicked() {
        executeTask {
            val replacementMethods = KmmProductReplacementUtils.getMethods(
                methods = ArrayList(shop?.replacementMethods.orEmpty()),
                selectedMethod = productReplacementMethod
            )

            // With one method or none there is nothing to choose, so no sheet opens.
            if (replacementMethods.size <= 1) return@executeTask

            sendEvent(
                KmmCheckoutFlow.ShowProductReplacementBottomSheet(
                    input = KmmProductReplacementUIModel(
                        items = replacementMethods,
                        previousSelectedMethod = productReplacementMethod
                    )
                )
            )
        }
    }


    /**
     * Handles the order comment view.
     */
    override fun onSaveOrderComment(comment: String?) {
        // Only stores the text; no section is rebuilt.
        orderComment = comment
    }


    /**
     * Handles the custom amount tip action.
     */
    override fun onTipCustomAmountSubmitted(amount: String) {
        // The typed amount is handled in a task built from the text and this view model.
        executeTask(KmmCheckoutViewModelOnTipCustomAmountSubmittedClosure(amount, this))
    }


    /**
     * Handles when the user selects a tip value.
     */
    override fun onTipSelected(selectedTipValue: Int) {
        updateTip(selectedTipValue)
    }


    /**
     * Handles the update order type action.
     */
    override fun onUpdateOrderType(orderType: KmmOrderTypeEnum) {
        executeTask {
            // The minimum-price check for the new type runs first; the switch itself happens in
            // the completion built from this view model.
            showAlertForMinPriceIfNeeded(
                orderType = orderType,
                onEnd = KmmCheckoutViewModelOnUpdateOrderTypeClosure1x1(this@KmmCheckoutViewModel)
            )
        }
    }


    /**
     * Saves the coupons active and inactive.
     */
    fun saveCoupons(coupons: ArrayList<KmmCouponModel>) {
        availableCoupons = ArrayList(coupons)
    }


    /**
     * Saves the promo campaigns.
     */
    fun savePromoCampaigns(promos: ArrayList<PromoCampaignModel>) {
        // Payment campaigns are recomputed only when the shop has a vertical; otherwise the
        // previous list is kept. The other three lists are always filtered for the user's segment
        // and order history.
        allPromoCampaigns = ArrayList(promos)

        shop?.vertical?.let { checkoutVertical ->
            paymentCampaigns = KmmCampaignsHelper.getPaymentCampaigns(
                promos = ArrayList(promos),
                businessVertical = checkoutVertical,
                userSegment = prefs?.userSegment ?: "",
                hasOrders = prefs?.hasOrdered.orFalse()
            )
        }

        boxOfferCampaigns = KmmCampaignsHelper.getBoxOfferCampaigns(
            promos = ArrayList(promos),
            userSegment = prefs?.userSegment ?: "",
            hasOrders = prefs?.hasOrdered.orFalse()
        )

        productCampaigns = KmmCampaignsHelper.getProductCampaigns(
            promos = ArrayList(promos),
            userSegment = prefs?.userSegment ?: "",
            hasOrders = prefs?.hasOrdered.orFalse()
        )

        firstOrderPromoCampaigns = KmmCampaignsHelper.getFirstOrderPromoCampaigns(
            promos = ArrayList(promos),
            userSegment = prefs?.userSegment ?: "",
            hasOrders = prefs?.hasOrdered.orFalse()
        )
    }


    /**
     * Saves the selected product replacement.
     */
    override fun saveReplacementMethod(method: KmmProductReplacementMethodEnum) {
        updateProductReplacement(method)
    }


    /**
     * Sets whether the view model waits until the campaign dialog is closed.
     */
    @JvmName("updateShouldWaitForCampaignDialogToClose")
    fun setShouldWaitForCampaignDialogToClose(shouldWaitForCampaignDialogToClose: Boolean) {
        this.shouldWaitForCampaignDialogToClose = shouldWaitForCampaignDialogToClose
    }

    /**
     * Both slot lists get the same list. An empty list shows a dialog whose action closes the shop
     * screen and whose cancel closes checkout. Otherwise the current delivery time is checked
     * against the new slots.
     */
    fun setTimeSlots(slots: ArrayList<KmmTimeSlot>) {
        deliveryTimeSlots = slots
        takeawayTimeSlots = slots
        if (slots.isEmpty()) {
            val unavailableTimeslot = getStringRes(MR.strings.unavailable_timeslot)
            val unavailableTimeslotDescription = getStringRes(MR.strings.unavailable_timeslot_description)
            val message = getStringRes(MR.strings.back_to_products)
            showDialog(
                title = unavailableTimeslot,
                message = unavailableTimeslotDescription,
                action = { sendEvent(KmmCheckoutFlow.CloseShopScreen) },
                onCancel = { closeEvent() },
                actionText = message
            )
        } else {
            // Re-validate the selected delivery time against the new slots
            executeTask {
                when (selectedDeliveryTime) {
                    is KmmMyBoxDeliverTimeType.Asap -> {
                        // Asap and SoonestScheduled both become SoonestScheduled on the first new
                        // slot; a Scheduled time is checked for availability instead.
                        selectedDeliveryTime = KmmMyBoxDeliverTimeType.SoonestScheduled(deliveryTimeSlots.first())
                        updateDeliveryTime()
                    }
                    is KmmMyBoxDeliverTimeType.Scheduled -> {
                        val deliveryTimeType = (selectedDeliveryTime as KmmMyBoxDeliverTimeType.Scheduled).timeSlot
                        checkTimeslotAvailability(deliveryTimeType, deliveryTimeSlots, true)
                    }
                    is KmmMyBoxDeliverTimeType.SoonestScheduled -> {
                        selectedDeliveryTime = KmmMyBoxDeliverTimeType.SoonestScheduled(deliveryTimeSlots.first())
                        updateDeliveryTime()
                    }
                }
            }
        }
    }

    fun showAddSMLoyaltyCard() = sendEvent(KmmCheckoutFlow.ShowAddSMLoyaltyCard(shop?.id ?: ""))


    override fun showAddressPicker() = sendEvent(KmmCheckoutFlow.ShowAddressPicker)


    /**
     * Shows the expiry dialog only when the best merchant-sponsored campaign for the shop is the
     * happy-hour one, using its first time range and its multiplier; missing times show as empty
     * strings.
     */
    fun showCampaignExpireDialog(){
        executeTask {
            val betterMerchantCampaign = shop?.let { with(KmmShopHelper) { it.getBetterMerchantSponsoredCampaign(true, allPromoCampaigns, getPrefs()?.userSegment.orEmpty(), getPrefs()?.hasOrdered.orFalse(), true, false, getPrefs()?.isEligibleForLowProbabilityCoupon.orFalse(), getPrefs()?.couponsCampaignsWithSynergyHashMap ?: HashMap()) } }
            if (betterMerchantCampaign != null && betterMerchantCampaign.name == KmmPromoCampaignName.HAPPY_HOUR.nameText) {
                showDialog(
                    title = getStringRes(MR.strings.box_hour_ended),
                    message = getStringRes(
                        MR.strings.happy_hour_expiration_dialog_description,
                        betterMerchantCampaign.enabledOnTimeRanges.firstOrNull()?.startTimeString
                            ?: "",
                        betterMerchantCampaign.enabledOnTimeRanges.firstOrNull()?.endTimeString
                            ?: "",
                        betterMerchantCampaign.multiplier.toString()
                    ),
                    action = KmmCheckoutViewModelShowCampaignExpireDialogClosure1x1
                )
            }
        }
    }

    fun showCouponsBottomSheetFromAddCoupon() = showCouponsBottomSheetFromAddCoupon(shouldRefreshTheCoupons = false)


    override fun showInvoiceBottomSheet() {
        // Falls back to the last invoice kept for the UI, so a deselected invoice opens
        // pre-filled.
        ViewModelPrefs.setInvoicePrefs(KmmInvoiceViewModel.Prefs(invoice ?: invoiceForTheUi))
        sendEvent(KmmCheckoutFlow.ShowInvoiceBottomSheet)
    }


    override fun showPriceCalculationBottomSheet() {
        executeTask {
            // Opens only after a price calculation has produced detail blocks.
            if (!priceCalculationInfoBlocks.isNullOrEmpty()) {
                sendEvent(
                    KmmCheckoutFlow.ShowPriceCalculationBottomSheet(
                        KmmDetailedPricesUIModel(priceCalculationInfoBlocks ?: listOf())
                    )
                )
            }
        }
    }


    /**
     * The sheet gets the slots, whether the DAAS delay has a slot, the current time, the delivery
     * types the shop allows for the first slot (none without slots), and data built from the slots
     * and the selected slot.
     */
    override fun showTimeslotsBottomSheet() {
        executeTask {
            showLoader(true)
            ViewModelPrefs.setDeliveryTimePrefs(
                KmmDeliveryTimeViewModel.Prefs(
                    deliveryTimeSlots,
                    daasShopDelay is KmmDaasShopDelay.DelayWithTimeSlot,
                    selectedDeliveryTime = selectedDeliveryTime,
                    availableSelectedMethods = ArrayList(
                        (deliveryTimeSlots.firstOrNull()?.let { shop?.getAvailableDeliveryTimeTypes(it) } ?: listOf())
                    ),
                    data = KmmDeliveryTimeUtils.prepareData(deliveryTimeSlots, selectedDeliveryTime.slot)
                )
            )
            sendEvent(KmmCheckoutFlow.ShowTimeslotsBottomSheet)
            showLoader(false)
        }
    }


    /**
     * Turning bank points off hides the loader once prices are rebuilt; turning them on goes
     * through onBankLoyaltyViewClicked.
     */
    fun toggleBankLoyalty(){
        if(bankLoyaltyPointsSelectedValue != null){
            showLoader(true)
            FirebaseLogger.logEvent("click_claim_loyalty_bank", Pair("action", "Disable"))
            bankLoyaltyPointsSelectedValue = null
            updateLoyaltySection(onComplete = { showLoader(false) })
        } else {
            onBankLoyaltyViewClicked()
        }
    }


    fun toggleSMLoyaltyPoints() {
        // Pending supermarket orders block the toggle with a dialog; without a loyalty discount on
        // the order check the tap does nothing.
        if (checkOrderSM?.hasPendingOrders.orFalse()) {
            showDialog(
                title = getStringRes(MR.strings.pending_order),
                message = getStringRes(MR.strings.pending_order_description),
                action = KmmCheckoutViewModelToggleSMLoyaltyPointsClosure
            )
        } else if (checkOrderSM?.hasLoyaltyDiscount.orFalse()) {
            showLoader(true)
            val updatedValue = !smLoyaltyDiscountIsSelected
            smLoyaltyDiscountIsSelected = updatedValue
            val action = if (updatedValue) { "Enable" } else { "Disable" }
            FirebaseLogger.logEvent("click_sm_point_checkout", Pair("action", action))
            updateLoyaltySection(onComplete = { showLoader(false) })
        }
    }


    override fun showAddCouponBottomSheet() {
        showAddCouponBottomSheet(true)
    }


    /**
     * With an empty wallet nothing opens and the loader is not shown. With shouldRefreshTheCoupons
     * the wallet is refreshed and the selected coupon rechecked before the sheet opens.
     */
    private fun showCouponsBottomSheetFromAddCoupon(shouldRefreshTheCoupons: Boolean) {

        if (availableCoupons.isEmpty()) {
            return
        }

        showLoader(true)

        if (shouldRefreshTheCoupons) {
            refreshTheCouponsAndCheckTheSelectedCoupon {
                executeTask(
                    KmmCheckoutViewModelShowCouponsBottomSheetFromAddCouponClosure1x1(this@KmmCheckoutViewModel)
                )
            }
        } else {
            showCouponsBottomSheetFromAddCoupon(model = this@KmmCheckoutViewModel)
        }
    }


    /**
     * Asks the server whether the shop delivers to the address's coordinates; an error shows a
     * dialog that cannot be cancelled, with an action built from this view model.
     */
    fun validateAddress(kmmAddress: KmmAddress) {
        showLoader(true)
        executeTask {

            when (val response = shopRepository.canDeliverToCoords(
                shop?.id ?: "",
                kmmAddress.latitude.toString(),
                kmmAddress.longitude.toString()
            )) {
                is KmmResult.Success -> {
                    showLoader(false)
                    handleSuccessResponseOfValidateAddress(
                        response.data.payload,
                        kmmAddress
                    )
                }

                is KmmResult.Error -> {
                    showLoader(false)
                    handleError(
                        response.error.setDialog(
                            KmmCheckoutViewModelValidateAddressClosure1x1(this@KmmCheckoutViewModel),
                            isCancelable = false
                        )
                    )
                }
            }

        }
    }

    /**
     * Serializable set of inputs and results for checkout. init reads the starting values, and
     * other screens write the one-shot fields (invoice, deliverTime, points, boxIdDetails,
     * cancelOrderFromWebView, orderAfterSuccessPayment, synergy map) that updatePrefsListener
     * takes and clears.
     */
    @Serializable
    data class Prefs(
        val sourceApp: String? = null,
        val synergies: ArrayList<String>? = null,
        val loyaltyInfo: KmmSmLoyaltyInfo? = null,
        val firstOrderWithCardCampaignsPointsAmount: Int = 0,
        val isEnableCashForTakeaway: Boolean = false,
        val tipInfoModel: KmmExtrasPriceConfigInfo? = null,
        val ekeInfoModel: KmmEkeInfoModel? = null,
        val bankLoyaltyInfos: ArrayList<KmmBankLoyaltyInfo>? = null,
        val checkOrder: KmmCheckOrder? = null,
        val couponCodeFromDeepLink: KmmPreselectionCoupon? = null,
        val couponPreselectionSource: String? = null,
        val previousDaasAvailabilityResponse: ApiShopAvailabilityResponse? = null,
        val priceCalculationInfo: KmmConfigPriceCalculationInfo? = null,
        val userFullName: String = "",
        val isDorvovikUser: Boolean = false,
        val hasPaidWithCard: Boolean = false,
        val userSelectedAddress: KmmAddress? = null,
        val userPoints: Int? = null,
        val userSegment: String = "",
        val hasOrdered: Boolean = false,
        val isEligibleForLowProbabilityCoupon: Boolean = false,
        val lowProbabilityCoupon: KmmCouponModel? = null,
        val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies> = HashMap(),
        val userGuid: String? = null,
        val userSegmentEventValue: String? = null,
        val userNetworkEventValue: String? = null,
        val userDorvovikOneEventValue: Boolean? = null,
        val userDorvovikTVEventValue: Boolean? = null,
        val drinkCampaigns: ArrayList<DrinkCampaign> = ArrayList(),
        val shop: KmmShop? = null,
        val smLoyaltyCard: KmmSMLoyaltyCard? = null,
        val createOrderExtraCampaigns: List<String> = ArrayList(),
        val invoice: ApiInvoiceRequest? = null,
        val contactPhone: String? = null,
        val tipOptions: ArrayList<Int>? = null,
        val selectedPaymentMethod: KmmPaymentMethod? = null,
        val orderType: KmmOrderTypeEnum? = null,
        val deliverTime: KmmMyBoxDeliverTimeType? = null,
        val projectedDeliveryETA: Int? = null,
        val donationSelectedValueInCents: Int? = null,
        val isDonationViewExpanded: Boolean = false,
        val checkDonation: Boolean = false,
        val tipSelectedValueInCents: Int? = null,
        val checkTip: Boolean = false,
        val boxLoyaltyPoints: Int? = null,
        val bankLoyaltyPoints: KmmCreditCardLoyaltyPoints.ConversionStep? = null,
        val boxIdDetails: Pair<String, String>? = null,
        val cancelOrderFromWebView: CancelOrderFromWebView? = null,
        val orderAfterSuccessPayment: ApiOrderResponse? = null,
        val liveTrackingTimeInterval: Long = 15L,
        val dorvovikMobiles: ArrayList<KmmAssetsInfo> = ArrayList(),
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo> = ArrayList(),
        val bafDetails: KmmSingleBannerSectionModel? = null,
        val wasCardCreated: Boolean = false,
        val isAppInDarkMode: Boolean = false,
        val edenredLoginResult: EdenredLoginResult? = null
    ) : BaseViewModelPrefs {
        // Id of the order to cancel after the user leaves the payment web view.
        @Serializable
        data class CancelOrderFromWebView(
            val orderId: String
        )

        // Clears the shared checkout prefs, not only this copy.
        override fun clear() {
            ViewModelPrefs.setCheckoutPrefs(null)
        }
    }

    /**
     * All amounts are Ints and every field defaults to 0, so an empty cart gives 0 for each total.
     * The pre-discount total and the further-calculation base start equal to the raw cart price;
     * the loyalty discount is only applied later, through
     * getPriceCalculationItemsWithReCalculatedValues.
     */
    data class PriceCalculationItems(
        val totalCartProductsPrice: Int = 0,
        val totalCartProductsOnlyEnvFeePrice: Int = 0,
        val totalCartQuantity: Int = 0,
        val totalOrderDiscount: Int = 0,
        val totalOrderPriceWithDiscounts: Int = 0,
        val zeroCommissionProductsWithEnvFee: Int = 0,
        val productsWithZeroContributionInMinOrderPrice: Int = 0,
        val weightedProductsPrice: Int = 0,
        val totalOrderPriceWithoutDiscounts: Int = totalCartProductsPrice,
        val totalCartProductsPriceForFurtherCalculating: Int = totalCartProductsPrice,
        val totalOrderPriceWithDiscountsWithoutServiceFee: Int = 0,
        val pointsToGain: Int = 0,
        val boxPoints: Int = 0,
        val totalCashbackAmount: Int = 0,
        private val smLoyaltyDiscount: Int = 0,
    ) {

        /**
         * Fields not in the params keep their defaults; both pre-discount fields start from the
         * given cart price.
         */
        constructor(params: PriceCalculationParams) : this(
            totalCartProductsPrice = params.totalCartProductsPrice,
            totalCartProductsOnlyEnvFeePrice = params.totalCartProductsOnlyEnvFeePrice,
            totalOrderPriceWithDiscounts = params.totalOrderPriceWithDiscounts,
            totalOrderPriceWithDiscountsWithoutServiceFee = params.totalOrderPriceWithDiscountsWithoutServiceFee,
            pointsToGain = params.pointsToGain,
            boxPoints = params.boxPoints,
            totalCashbackAmount = params.totalCashbackAmount,
            smLoyaltyDiscount = params.smLoyaltyDiscount,
        )

        /**
         * Read-only access to the private supermarket loyalty percentage.
         */
        val smLoyaltyDiscountExpanded: Int
            get() = this.smLoyaltyDiscount

        /**
         * Example: cart 2000 with bags 30 gives 2030.
         */
        fun getTotalCartPriceWithBags(totalPriceOfBags: Int): Int {
            return totalCartProductsPrice + totalPriceOfBags
        }

        /**
         * The percentage is applied as a float and the result truncated. Example: 1999 at 5
         * percent gives 99.95, truncated to 99, so 1900.
         */
        fun getTotalCartProductsPriceForFurtherCalculating(smLoyaltyDiscountIsSelected: Boolean): Int =
            totalCartProductsPrice - if (smLoyaltyDiscountIsSelected) (totalCartProductsPrice * (smLoyaltyDiscount / 100f)).toInt() else 0

        // Supermarkets use the price from the order check when one is available.
        fun getTotalOrderPriceForCheckingDeliveryFees(
            checkSM: KmmCheckOrder?,
            isSuperMarket: Boolean): Int {
            // Example: cart 2000, zero commission 300 and zero contribution 200 give 1500 when no
            // supermarket order check applies.
            return if(checkSM != null && isSuperMarket) checkSM.orderPrice
            else (totalCartProductsPrice - zeroCommissionProductsWithEnvFee - productsWithZeroContributionInMinOrderPrice).getSafe()
        }

        fun getTotalOrderPriceForCheckingPointsAndCoupons(totalPriceOfBags: Int): Int {
            // Example: cart 2000 plus bags 30 minus zero commission 300 gives 1730.
            return (getTotalCartPriceWithBags(totalPriceOfBags) - zeroCommissionProductsWithEnvFee).getSafe()
        }
    }

    /**
     * Inputs for the secondary PriceCalculationItems constructor.
     */
    data class PriceCalculationParams(
        val totalCartProductsPrice: Int,
        val totalCartProductsOnlyEnvFeePrice: Int,
        val totalOrderPriceWithDiscounts: Int,
        val totalOrderPriceWithDiscountsWithoutServiceFee: Int,
        val pointsToGain: Int,
        val boxPoints: Int,
        val smLoyaltyDiscount: Int,
        val totalCashbackAmount: Int,
    )
}
