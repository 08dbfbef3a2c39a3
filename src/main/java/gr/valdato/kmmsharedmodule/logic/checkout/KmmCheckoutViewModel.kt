package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.communication.repositories.CartRepository
import gr.valdato.kmmsharedmodule.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ProductsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.checkout.helpers.CheckoutHelper
import gr.valdato.kmmsharedmodule.logic.initializer.CheckoutServiceInitializer
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.enums.CancelReasonEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum
import java.util.ArrayList
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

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

    private var priceCalculationInfoBlocks: List<KmmPriceCalculationInfo>? = null
    internal var availableCoupons: List<KmmCouponModel>? = null
    internal var cartProducts: List<CartProductModel>? = null
    internal var cartProductsProductModels: List<ProductModel>? = null
    private var weightedItemsFee = 0
    private var serviceFeeForDelivery = 0
    internal var priceCalculationItems: PriceCalculationItems? = null
    internal var usersCards: ArrayList<KmmCard>? = null
    private var daasShopDelay: KmmDaasShopDelay? = null
    internal var allPromoCampaigns: List<PromoCampaignModel>? = null
    internal var paymentCampaigns: List<PromoCampaignModel>? = null
    private var benefitCampaigns: List<PromoCampaignModel>? = null
    private var productCampaigns: List<PromoCampaignModel>? = null
    private var boxOfferCampaigns: List<PromoCampaignModel>? = null
    private var firstOrderPromoCampaigns: List<PromoCampaignModel>? = null
    private var campaignDialogShowedOtherCampaigns: HashMap<String, String>? = null
    private var campaignDialogShowedPaymentCampaigns: HashMap<String, String>? = null
    /**
     * Set while a campaign dialog is open so later steps wait for it to close.
     */
    private var shouldWaitForCampaignDialogToClose = false
    private var userPoints = 0
    internal var userSelectedAddress: KmmAddress? = null


    private var daasAvailabilityResponse: ApiShopAvailabilityResponse? = null
    internal var selectedCoupon: KmmCheckoutCoupon? = null
    internal var tipSelectedValueInCents: Int? = null
    internal var donationSelectedValueInCents: Int? = null
    internal var smLoyaltyDiscountIsSelected: Boolean = false
    internal var smLoyaltyCard: KmmSMLoyaltyCard? = null
    internal var boxLoyaltyPointsSelectedValueInCents: Int? = null
    internal var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    internal var creditCardLoyaltyPointsList: ArrayList<KmmCreditCardLoyaltyPoints> = arrayListOf()
    internal var quantityOfPlasticBags: Int = 0
    internal var isPlasticBagsSelected: Boolean = false
    internal var pricePerPlasticBags: Int = 0
    /**
     * Price, in cents like the other amounts here, used when checking whether a coupon discount
     * applies.
     */
    private var priceToCheckForCouponDiscount: Int = 0
    internal var shouldIncludeMostBeneficialCampaign: Boolean = false

    private var isDonationViewExpanded = false
    internal var cardPaymentStatus: KmmCreditCardStatus? = null
    internal var selectedPaymentMethod: KmmPaymentMethod? = null
    internal var selectedContactPhone: String? = null
    internal var shop: KmmShop? = null
    internal var selectedOrderType: KmmOrderTypeEnum? = null
    private var takeawayTimeSlots: List<KmmTimeSlot>? = null
    private var deliveryTimeSlots: List<KmmTimeSlot>? = null
    internal var productReplacementMethod: KmmProductReplacementMethodEnum? = null
    internal var selectedDeliveryTime: KmmMyBoxDeliverTimeType? = null
    internal var checkOrderSM: KmmCheckOrder? = null
    private var priceCalculationInfo: KmmConfigPriceCalculationInfo? = null
    internal var orderComment: String? = null
    private var orderCommentIsChecked = false
    internal var invoice: ApiInvoiceRequest? = null
    private var invoiceForTheUi: ApiInvoiceRequest? = null
    private var isAppInDarkMode = false
    /**
     * Each pref update also persists position, chosen contact and analytic key through the
     * initializer, so the saved copy follows the prefs.
     */
    private val updatePrefsListener: PrefsListener<Prefs> = updatePrefs(
        position = { position.also { checkoutServiceInitializer.savePosition(it) } },
        currentChosenContact = {
            currentChosenContact.also { checkoutServiceInitializer.saveCurrentChosenContact(it) }
        },
        analyticKey = {
            analyticKey.also { checkoutServiceInitializer.saveAnalyticKey(it) }
        }
    )

    /**
     * Adds a coupon to the wallet for the shop's collection type, which is 0 when no shop is set.
     * On success the payment checks and dialog run before onComplete is passed on; on error the
     * dialog offers a retry with the same code.
     */
    internal suspend fun addCouponToWallet(couponCode: String, onComplete: suspend () -> Unit) {
        showLoader(true)
        // Results other than Success or Error leave the loader showing.
        when (val result = couponsRepository.addCouponToWallet(couponCode, shop?.collectionType ?: 0)) {
            is KmmResult.Success -> {
                // The loader is hidden before the payment check so any dialog it shows is not
                // covered.
                showLoader(false)
                checkAndUpdateThePaymentAndShowDialog(
                    changeView = KmmCheckoutViewModelAddCouponToWalletClosure2(this, result, onComplete)
                )
            }

            is KmmResult.Error -> {
                showLoader(false)
                handleError(
                    result.error.setDialog(
                        KmmCheckoutViewModelAddCouponToWalletClosure3(this, onComplete),
                        retryAction = KmmCheckoutViewModelAddCouponToWalletClosure4(this, couponCode, onComplete)
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * Normalises the selected payment method for the shop, order type and the cash-for-takeaway
     * pref, then drops any selections that the resulting method does not support. The check result
     * is logged as an event on every call.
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
                if (!it.isValidForDiscount()) {
                    if (bankLoyaltyPointsSelectedValue != null) {
                        FirebaseLogger.logEvent(
                            event = "click_claim_loyalty_bank",
                            "action" to "Disable_FORCE"
                        )
                    }

                    if ((boxLoyaltyPointsSelectedValueInCents ?: 0) > 0) {
                        FirebaseLogger.logEvent(
                            event = "click_claim_loyalty_banner",
                            "action" to "Disable_FORCE"
                        )
                    }

                    boxLoyaltyPointsSelectedValueInCents = null
                    bankLoyaltyPointsSelectedValue = null
                    smLoyaltyDiscountIsSelected = false

                    if (selectedCoupon is KmmCheckoutCoupon.HasCheckoutCoupon) {
                        FirebaseLogger.logEvent("coupon_checkout_force_disable")
                    }

                    // A payment method not valid for discount clears every discount source at
                    // once: box points, bank points, SM loyalty and the coupon. Force-disable
                    // events are logged only for the ones actually selected, so checks come before
                    // the resets.
                    selectedCoupon = KmmCheckoutCoupon.NoCheckoutCoupon
                }
                // With no card, or a card without a box id, cardId is the empty string and the
                // match below runs against entries whose boxId is empty.
                val cardId = (it as? KmmPaymentMethod.CreditCard)?.card
                    ?.cardDetailsAddedByBox?.boxId ?: ""
                val hasLoyaltyPoints = creditCardLoyaltyPointsList.any {
                    it.boxId == cardId
                }
                // Bank points stay only while the method is a credit card with a matching loyalty
                // entry; otherwise they are dropped, and the event is logged only if a selection
                // existed.
                if (it !is KmmPaymentMethod.CreditCard || !hasLoyaltyPoints) {
                    if (bankLoyaltyPointsSelectedValue != null) {
                        bankLoyaltyPointsSelectedValue = null
                        FirebaseLogger.logEvent(
                            event = "click_claim_loyalty_bank",
                            "action" to "Disable_FORCE"
                        )
                    }
                }

                // Donation and tip are cleared together whenever the method does not allow them,
                // even if only one was set.
                if (!it.isValidForDonationTip()) {
                    donationSelectedValueInCents = null
                    tipSelectedValueInCents = null
                }
            }
    }

    /**
     * Returns false and shows an alert when box points above zero are combined with a coupon that
     * forbids points redemption; zero or null points always pass.
     */
    private fun areBoxLoyaltyPointsAndCouponOk(): Boolean {
        // With no coupon, or a coupon whose flag is null, combining is treated as allowed, so only
        // an explicit false blocks points redemption.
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

    internal fun cancelOrder(
        orderId: String,
        reason: CancelReasonEnum,
        shouldCreateOrder: Boolean = false
    ) {
        // The loader is locked for the cancel call and released on both success and error before
        // any follow-up runs.
        executeTask {
            showLoaderWithLock(true)
            when (val result = ordersRepository.cancelOrder(orderId, reason)) {
                is KmmResult.Success -> {
                    showLoaderWithLock(false)
                    // With shouldCreateOrder the cancel is a step before placing a new order;
                    // otherwise the sections are refreshed with an empty array.
                    if (shouldCreateOrder) createOrder()
                    else updateSections(arrayOf())
                }

                is KmmResult.Error -> {
                    showLoaderWithLock(false)
                    // the order was already handled on the server side
                    if (result.error.errorModel?.code == "ORDRHNDLD") {
                        closeEvent()
                    } else {
                        handleError(
                            result.error.setDialog(
                                retryAction = KmmCheckoutViewModelCancelOrderClosure1x1(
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
}
