package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.api.apiRequests.InitiatePaymentRequest
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.repositories.CartRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ProductsRepository
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.logic.checkout.payment.webView.KmmPaymentWebViewViewModel
import gr.valdato.kmmsharedmodule.logic.initializer.CheckoutServiceInitializer
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.priceCalculation.KmmPriceCalculationHelper
import gr.valdato.kmmsharedmodule.utils.getMaskedPan
import gr.valdato.kmmsharedmodule.utils.getSafe
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import kotlin.coroutines.CoroutineContext

class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    private var prefs: Prefs? = null
    private val checkoutServiceInitializer: CheckoutServiceInitializer
    internal val cartRepository: CartRepository
    internal val paymentRepository: PaymentRepository
    private val productsRepository: ProductsRepository
    private lateinit var coroutineContext: CoroutineContext
    internal var shop: KmmShop? = null
    internal var userSelectedAddress: KmmAddress? = null
    internal lateinit var cardPaymentStatus: KmmCreditCardStatus
    internal lateinit var usersCards: ArrayList<KmmCard>
    internal var selectedPaymentMethod: KmmPaymentMethod? = null
    internal var boxLoyaltyPointsSelectedValueInCents: Int? = null
    internal lateinit var selectedDeliveryTime: KmmMyBoxDeliverTimeType
    internal lateinit var selectedOrderType: KmmOrderTypeEnum
    internal lateinit var cartProducts: List<CartProductModel>
    internal lateinit var cartProductsProductModels: List<ProductModel>
    internal lateinit var priceCalculationItems: PriceCalculationItems
    /**
     * This reads shop, selectedOrderType, selectedDeliveryTime and coroutineContext. The lateinit
     * ones must already be assigned, or the task throws when it reaches them.
     */
    private fun initInitializer() {
        showLoader(true)
        executeTask {
            val productsResult =
                KmmCheckoutUtils.getCartProducts(cartRepository, productsRepository, shop)
            // The product models are copied into a new ArrayList, so later changes here do not
            // reach the list returned by getCartProducts.
            cartProductsProductModels = ArrayList(productsResult.second)
            // Totals start from a fresh PriceCalculationItems on every run, so calling this again
            // does not add onto earlier sums.
            priceCalculationItems = PriceCalculationItems()
            cartProducts = productsResult.first.map {
                KmmPriceCalculationHelper.calculatePriceForCartProduct(it)
                // Each product adds its priceBreakdown totals, or 0 when it has none, plus its
                // quantity. For example, two products priced 250 and 400 give
                // totalCartProductsPrice 650 and totalCartQuantity equal to the sum of their
                // quantities.
                priceCalculationItems = priceCalculationItems.copy(
                    totalCartProductsPrice = priceCalculationItems.totalCartProductsPrice + (it.priceBreakdown?.totalPrice
                        ?: 0),
                    totalCartProductsOnlyEnvFeePrice = priceCalculationItems.totalCartProductsOnlyEnvFeePrice + (it.priceBreakdown?.totalEnvFee
                        ?: 0),
                    totalCartQuantity = priceCalculationItems.totalCartQuantity + it.quantity.getSafe()
                )

                // Weighed products are counted in weightedProductsPrice as well as in
                // totalCartProductsPrice, so the two sums overlap.
                if (it.isWeighed) {
                    priceCalculationItems = priceCalculationItems.copy(
                        weightedProductsPrice = priceCalculationItems.weightedProductsPrice + (it.priceBreakdown?.totalPrice
                            ?: 0)
                    )
                }

                when {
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

                // Returning the same instance keeps the mapped list element-for-element equal to
                // the source list; the calculatePriceForCartProduct call above fills in
                // priceBreakdown in place, and every total in this loop reads it afterwards, so
                // that call has to stay first.
                return@map it
            } as ArrayList<CartProductModel>

            ILogger.d("ZeroCommissionTotalCheckout", "zeroCommissionProductsWithEnvFee: ${priceCalculationItems.zeroCommissionProductsWithEnvFee} | totalCartProductsPrice: ${priceCalculationItems.totalCartProductsPrice}")

            // True only when a positive points value is selected; null and 0 both give false.
            val isSavingCard =
                ((boxLoyaltyPointsSelectedValueInCents ?: 0) > 0)

            // Shop, userSegment and hasOrdered come from the prefs. A missing segment is passed as
            // an empty string and a missing hasOrdered as false.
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
                    totalOrderProductsPrice = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                        totalPriceOfBags = getTotalPriceOfBags()
                    ),
                    selectedPaymentMethod = KmmPaymentMethod.NewCardWithSave,
                    isSavingCard = isSavingCard,
                ),
                this@KmmCheckoutViewModel,
                coroutineContext,
                KmmCheckoutViewModelInitInitializerClosure1x2(this@KmmCheckoutViewModel),
            )
        }
    }

    /**
     * On success the web view prefs are stored before PresentPaymentWebView is sent, so the web
     * view finds them when it opens. On error the coupons are refreshed and the result is handed
     * on with orderId.
     */
    private fun initiatePayment(
        orderId: String,
        request: InitiatePaymentRequest,
        nbgAppName: String
    ) {
        executeTask {
            // The loader is shown inside the task, so it appears only once the task starts.
            showLoaderWithLock(true)
            paymentRepository.initiatePayment(request, nbgAppName).apply {
                when (this) {
                    is KmmResult.Success -> {
                        KmmPaymentWebViewViewModel.Prefs(
                            merchantRef = data.payload.merchantRef.orEmpty(),
                            secToken = request.secToken,
                            orderId = orderId,
                            paymentGatewayUrl = cardPaymentStatus.paymentGatewayUrl.orEmpty(),
                            successfulPaymentUrl = cardPaymentStatus.successfulPaymentUrl.orEmpty(),
                            failedPaymentUrl = cardPaymentStatus.failedPaymentUrl.orEmpty(),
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
     * Returns false, after opening the payment method view, when the method is Unknown. Returns
     * false, after showing the expired-card sheet with the masked PAN, when the card is expired.
     * Any other value, including null, returns true.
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
                                subTitle = getStringRes(
                                    strings.expired_card_description,
                                    getMaskedPan((selectedPaymentMethod as KmmPaymentMethod.CreditCard).card.pan)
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

    private fun onUnavailableCouponClick(coupon: KmmCouponModel) {
        // This only logs an event when points are selected and the coupon cannot be combined with
        // points redemption; it changes no state.
        if (!coupon.isCombinedWithPointsRedemption && ((boxLoyaltyPointsSelectedValueInCents ?: 0) > 0)) {
            FirebaseLogger.logEvent("points_selected_for_ineligible_coupon")
        }
    }

    internal fun preselectPaymentMethod() {
        // Both keys default to an empty string when nothing is stored. The card PAN is read
        // through loadSecure, and the method id through the plain store.
        val lastSelectedPaymentMethodId: String =
            ISharedPrefsUtils.load("selectedPaymentMethod", "")
        val lastSelectedCard: String =
            ISharedPrefsUtils.loadSecure("selectedCardPan", "")

        // usersCards, cardPaymentStatus and selectedOrderType are lateinit and must be assigned
        // before this is called. A missing isEnableCashForTakeaway pref counts as false.
        val preSelectedPaymentMethod = KmmCheckoutUtils.preselectPaymentMethod(
            preSelectedPaymentMethodId = lastSelectedPaymentMethodId,
            preSelectedCardId = lastSelectedCard,
            cards = usersCards,
            shop = shop,
            cardPaymentStatus = cardPaymentStatus,
            orderType = selectedOrderType,
            isCashForTakeawayEnabled = getPrefs()?.isEnableCashForTakeaway.orFalse(),
        )
        selectedPaymentMethod = preSelectedPaymentMethod
        // The event name carries the chosen method's identifier, so each method is logged under
        // its own event name.
        FirebaseLogger.logEvent("payment_method_is_${preSelectedPaymentMethod.identifier()}")
    }

    internal fun presentWebViewAlert() {
        // The CTA retries by calling createOrder again.
        showDialog(
            title = getStringRes(strings.payment_failure),
            description = getStringRes(strings.payment_failure_retry),
            KmmCheckoutViewModelPresentWebViewAlertClosure,
            onCTAOnClick = {
                createOrder()
            }
        )
    }
}
