package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.logic.coupons.KmmCouponsHelper
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmAvailablePaymentMethodEnum

/**
 * Holds checkout selections (shop, payment method, coupon, loyalty points) and drives coupon
 * redemption, coupon refresh and order creation.
 */
class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    // Repositories dependencies


    private val ordersRepository: OrdersRepository = Koin.injectOrderRepository()
    private val couponsRepository: CouponsRepository = Koin.injectCouponsRepository()


    // Local vars
    var shop: KmmShop? = null
    var shouldIncludeMostBeneficialCampaign = false
    var selectedPaymentMethod: KmmPaymentMethod? = null
    var selectedCoupon: KmmCheckoutCoupon = KmmCheckoutCoupon.NoCheckoutCoupon

    var boxLoyaltyPointsSelectedValueInCents: Int? = null


    // Lists

    var availableCoupons: List<KmmCouponModel> = ArrayList()
    var cartProducts: List<CartProductModel>? = null
    lateinit var priceCalculationItems: PriceCalculationItems


    fun redeemCoupon(coupon: KmmCouponModel) {
        executeTask {
            // The loader is hidden in both result branches; every new branch must do the same.
            showLoader(true)
            when (val response = couponsRepository.redeemCoupon(coupon.code)) {
                is KmmResult.Success -> {
                    showLoader(false)
                    // The redeemed coupon is dropped locally by code so it cannot be offered again
                    // before the next refresh.
                    availableCoupons = ArrayList(availableCoupons.filter { it.code != coupon.code })
                    val claimCouponDialogModel =
                        KmmCouponsHelper.prepareDataForClaimCouponDialog(
                            false,
                            coupon
                        )
                    sendEvent(
                        KmmCheckoutFlow.ShowClaimCouponDialog(
                            dialogData = claimCouponDialogModel
                        )
                    )
                    FirebaseLogger.logEvent(
                        eventName = "claim_loyalty_coupon",
                        Pair("screen", "checkout")
                    )
                }
                is KmmResult.Error -> {
                    showLoader(false)
                    handleError(
                        response.error.setDialog(
                            KmmCheckoutViewModelRedeemCouponClosure1x2,
                            retryCallback = KmmCheckoutViewModelRedeemCouponClosure1x3(this@KmmCheckoutViewModel, coupon)
                        )
                    )
                }
            }
        }
    }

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
                    request = request
                )
            ) {
                is KmmResult.Success -> {
                    // The list is replaced, not merged, before onComplete runs, so callbacks see
                    // only the fresh coupons.
                    availableCoupons = ArrayList(response.data)
                    onComplete?.invoke()
                }
                is KmmResult.Error -> {
                    handleError(
                        response.error.setDialog(
                            KmmCheckoutViewModelRefreshTheCouponsClosure1x1(this@KmmCheckoutViewModel, onComplete),
                            retryCallback = KmmCheckoutViewModelRefreshTheCouponsClosure1x2(this@KmmCheckoutViewModel, onComplete)
                        )
                    )
                }
            }
        }
    }

    private fun refreshTheCouponsAndCheckTheSelectedCoupon(onComplete: (suspend () -> Unit)?) {
        refreshTheCoupons {
            // This local shadows the property, so the later assignment must go through
            // this.selectedCoupon.
            val selectedCoupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon
            if (selectedCoupon == null) {
                onComplete?.invoke()
                return@refreshTheCoupons
            }
            // DFY coupons are kept as selected without checking them against the refreshed list.
            if (selectedCoupon.isDFY()) {
                onComplete?.invoke()
                return@refreshTheCoupons
            }
            // A selected coupon stays selected only if the refreshed list still has one with the
            // same masked code and no disabled text; otherwise the selection is cleared.
            val enabledCoupon =
                availableCoupons.firstOrNull { it.maskedCode == selectedCoupon.maskedCode && it.disabledText.isEmpty() }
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

    private fun sendCouponEvent() {
        val sourceApp = prefs?.sourceApp
        val synergies = prefs?.synergies
        // No event is logged unless both the source app and the synergy list are known.
        if (sourceApp == null || synergies == null) {
            return
        }
        val coupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon ?: return
        // The purchase is credited to the source app only when the selected coupon belongs to one
        // of its synergies.
        if (!synergies.contains(coupon.synergy)) {
            return
        }
        FirebaseLogger.logEvent(
            "user_purchased_from_source_app",
            Pair("sourceApp", sourceApp)
        )
    }

    private fun sendFirstPurchaseEvent() {
        FirebaseLogger.logEvent(
            eventName = "first_ecommerce_purchase",
            Pair("userNetwork", prefs?.userNetworkEventValue ?: ""),
            Pair("userSegment", prefs?.userSegmentEventValue ?: ""),
            Pair("userDorvovikONE", prefs?.userDorvovikOneEventValue.orFalse()),
            Pair("userDorvovikTV", prefs?.userDorvovikTVEventValue.orFalse())
        )
    }

    fun sendTheOrder(request: ApiCreateOrderRequest) {
        executeTask {
            showLoaderWithLock(true)
            when (val newOrderResult = ordersRepository.createOrder(request)) {
                is KmmResult.Success -> {
                    val order: ApiOrderResponse = newOrderResult.data.payload.order
                    val totalOrderPrice = order.totalOrderPrice
                    // Card orders with a positive total go on to fetch a merchant reference and
                    // keep the locked loader up; cash orders and zero-total card orders go
                    // straight to the order status.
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
                        shouldIncludeMostBeneficialCampaign = false
                    }
                    // After any failed order the coupon list is fetched again and the selected
                    // coupon is checked against it before the error is handled by the closure.
                    refreshTheCouponsAndCheckTheSelectedCoupon(
                        onComplete = KmmCheckoutViewModelSendTheOrderClosure1x1(this@KmmCheckoutViewModel, newOrderResult)
                    )
                }
            }
        }
    }

}
