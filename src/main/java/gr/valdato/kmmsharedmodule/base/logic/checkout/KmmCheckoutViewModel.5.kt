/*
 * Holds the checkout state for a cart and drives address validation, cart pricing and the start of
 * card payment. initInitializer loads the cart for the current shop, prices each product, sums the
 * totals, then builds a coupon request and passes everything to the checkout service initializer,
 * with this view model as its delegate. handleSuccessResponseOfValidateAddress either asks the
 * user to change an unserved address or copies the shop's minimum order and fee tiers, stores the
 * address and reapplies the order type. initiatePayment relies on cardPaymentStatus already being
 * assigned.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.InitiatePaymentRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.mappers.ShopMapper
import gr.valdato.kmmsharedmodule.base.communication.repositories.CartRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.ProductsRepository
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.payment.webView.KmmPaymentWebViewViewModel
import gr.valdato.kmmsharedmodule.base.logic.initializer.CheckoutServiceInitializer
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.priceCalculation.KmmPriceCalculationHelper
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.getSafe
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import kotlin.coroutines.CoroutineContext

class KmmCheckoutViewModel constructor(
    private val checkoutServiceInitializer: CheckoutServiceInitializer,
    val cartRepository: CartRepository,
    val paymentRepository: PaymentRepository,
    private val productsRepository: ProductsRepository,
) : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    /**
     * Replaced on each initInitializer run with the priced cart products.
     */
    var cartProducts: ArrayList<CartProductModel>? = null
    var cartProductsProductModels: ArrayList<ProductModel>? = null
    /**
     * Only a value above zero turns on the loyalty discount in the coupon request, so null and 0
     * both mean no discount.
     */
    var boxLoyaltyPointsSelectedValueInCents: Int? = null

    override var prefs: Prefs? = null

    var shop: KmmShop? = null

    /**
     * Read in the success branch of initiatePayment, so it must be assigned before then or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cardPaymentStatus: KmmCreditCardStatus
    var selectedDeliveryTime: KmmMyBoxDeliverTimeType? = null
        private set

    var selectedOrderType: KmmOrderTypeEnum? = null
        private set

    /**
     * Assigned only after the shop confirms it serves the address; the dialog's change-address
     * button and the initializer both read it.
     */
    internal var userSelectedAddress: KmmAddress? = null

    /**
     * Sum of each product's priceBreakdown.totalPrice; a product without a breakdown adds 0.
     */
    var totalCartProductsPrice: Int = 0
        private set

    private var totalCartProductsOnlyEnvFeePrice: Int = 0

    var totalCartQuantity: Int = 0

    /**
     * Tasks run on the background dispatcher, and the same context is handed to the checkout
     * initializer.
     */
    override var coroutineContext: CoroutineContext = backgroundDispatcher

    private fun handleSuccessResponseOfValidateAddress(
        response: ApiCanDeliverToCoordsResponse,
        kmmAddress: KmmAddress
    ) {
        // A null shop or a null found flag counts as not served, so the dialog is shown.
        if (response.shop?.found.orFalse().not()) {
            showDialog(
                title = getStringRes(MR.strings.app_name_uppercase),
                message = getStringRes(MR.strings.address_not_served_by_store),
                leftButtonAction = {
                    sendEvent(KmmCheckoutFlow.PresentSelectAddress(null))
                },
                rightButtonAction = {
                    userSelectedAddress?.let {
                        // Re-sends the last accepted address; nothing is sent if none was accepted
                        // yet.
                        sendEvent(KmmCheckoutFlow.SelectAddress(it))
                    }
                },
                rightButtonText = getStringRes(MR.strings.change_address_button),
                leftButtonText = getStringRes(MR.strings.cancel),
                isCancelable = false,
            )
        } else {
            userSelectedAddress = kmmAddress
            // copy on a null shop leaves shop null; a missing minimum becomes 0.
            shop = shop?.copy(
                minimumAllowedDeliveryOrderTotalPrice = response.shop?.minimumAllowedDeliveryOrderTotalPrice
                    ?: 0
            )

            // The raw API fee list is kept for the event below, while mapped copies go into the
            // shop.
            val deliveryFees =
                ArrayList(response.shop?.deliveryFees ?: emptyList<ApiCanDeliverToCoordsResponse.ApiDeliveryFeeResponse>())

            shop = shop?.copy(deliveryFeesTiers = ArrayList(deliveryFees.map {
                ShopMapper.toKmmDeliveryFee(
                    it
                )
            }))
            // Changes the prefs only when prefs is not null.
            prefs = prefs?.copy(selectedAddress = kmmAddress)

            // Runs after shop has the new minimum and fee tiers, so the order type is reapplied
            // against them.
            onUpdateOrderType(selectedOrderType)

            sendEvent(KmmCheckoutFlow.UpdateDeliveryFees(deliveryFees))
        }
    }

    private fun initInitializer() {
        showLoader(true)
        executeTask {
            val (cartProducts, productsModels) = KmmCheckoutUtils.getCartProducts(
                cartRepository = cartRepository,
                productsRepository = productsRepository,
                shop = shop
            )
            cartProductsProductModels = ArrayList(productsModels)
            // Reset before summing so repeated runs do not add to old totals; for example,
            // products priced 250 and 400 give 650.
            totalCartProductsPrice = 0
            totalCartQuantity = 0
            // apply prices each product in place and returns the same object, so the new list
            // holds the priced instances.
            this@KmmCheckoutViewModel.cartProducts = ArrayList(cartProducts.map { cartProduct: CartProductModel ->
                cartProduct.apply {
                    // Price each cart product and add it to the cart totals
                    KmmPriceCalculationHelper.calculatePriceForCartProduct(
                        cartProduct = this
                    )

                    totalCartProductsPrice += priceBreakdown?.totalPrice ?: 0
                    totalCartProductsOnlyEnvFeePrice += priceBreakdown?.totalEnvFee ?: 0
                    totalCartQuantity += quantity.getSafe()

                }
            })

            // For example, 150 gives true, while null or 0 give false.
            val boxLoyaltyPointsDiscount = (boxLoyaltyPointsSelectedValueInCents ?: 0) > 0

            // The coupon request always uses NewCardWithSave as the payment method and prices the
            // cart with bags included.
            val couponRequest = KmmCheckoutUtils.getCheckoutCouponsRequest(
                cartProducts = this@KmmCheckoutViewModel.cartProducts,
                cartPrice = getTotalCartPriceWithBags(),
                receivedPaymentMethod = KmmPaymentMethod.NewCardWithSave,
                boxLoyaltyPointsDiscount = boxLoyaltyPointsDiscount
            )

            // The shop sent here comes from prefs, not from the shop field updated by address
            // validation.
            checkoutServiceInitializer.initialize(
                shop = prefs?.shop,
                address = userSelectedAddress,
                orderType = selectedOrderType,
                deliveryTimeType = selectedDeliveryTime,
                userSegment = prefs?.userSegment.orEmpty(),
                hasOrdered = prefs?.hasOrdered.orFalse(),
                checkoutCouponsRequest = couponRequest,
                kmmCheckoutViewModelDelegation = this@KmmCheckoutViewModel,
                coroutineContext = coroutineContext,
                initializerCallback = KmmCheckoutViewModelInitInitializerClosure1x2(this@KmmCheckoutViewModel)
            )
        }
    }

    private fun initiatePayment(
        orderId: String,
        request: InitiatePaymentRequest,
        nbgAppName: String,
    ) {
        executeTask {
            // The locking loader is shown inside the task and is not hidden anywhere in this
            // method.
            showLoaderWithLock(show = true)

            when (val initiatePaymentResult =
                paymentRepository.initiatePayment(request, nbgAppName)) {
                is KmmResult.Success -> {
                    // Stored in shared prefs so the payment web view can read it, and set before
                    // PresentPaymentWebView is sent; null URLs and merchant ref become empty
                    // strings.
                    ViewModelPrefs.paymentWebViewPrefs = KmmPaymentWebViewViewModel.Prefs(
                        initiatePaymentResult.data.payload.merchantRef.orEmpty(),
                        request.secToken,
                        orderId,
                        cardPaymentStatus.paymentGatewayUrl.orEmpty(),
                        cardPaymentStatus.successfulPaymentUrl.orEmpty(),
                        cardPaymentStatus.failedPaymentUrl.orEmpty()
                    )
                    sendEvent(KmmCheckoutFlow.PresentPaymentWebView)
                }

                is KmmResult.Error -> {
                    // On failure, coupons are refreshed, and the closure receives the error result
                    // and the order id.
                    refreshTheCouponsAndCheckTheSelectedCoupon(
                        KmmCheckoutViewModelInitiatePaymentClosure1x1(
                            this@KmmCheckoutViewModel,
                            initiatePaymentResult,
                            orderId
                        )
                    )
                }
            }
        }
    }
}
