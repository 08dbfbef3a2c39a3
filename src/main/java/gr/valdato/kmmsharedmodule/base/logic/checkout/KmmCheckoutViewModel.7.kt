/*
 * Runs the checkout screen: mutable fields hold the cart totals, coupons, order type, shop, tips,
 * donations and loyalty choices, and the methods read them to place orders and to build dialogs.
 * sendTheOrder posts a create-order request through the orders repository inside executeTask. On
 * success it either asks getMerchantRef for a card payment with a positive total or hides the
 * loader and shows the order status. On error it refreshes the coupons and hands the result to a
 * closure. The minimum-price and price-difference dialogs read the same fields, so those fields
 * must be set before the dialogs are shown, and navigation happens by sending KmmCheckoutFlow
 * events.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.base.logic.checkout.coupons.add.KmmAddCouponViewModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.helpers.CheckoutHelper
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.order.KmmOrderHelper
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmAvailablePaymentMethodEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum

class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    private val ordersRepository: OrdersRepository

    /**
     * Cart products total as an integer; it is compared with the shop's minimum takeaway and
     * delivery prices and given to the delivery fee lookup.
     */
    internal var totalCartProductsPrice: Int = 0
    /**
     * Given to the price calculation as onlyEnvFeePriceOfCartProducts.
     */
    private var totalCartProductsOnlyEnvFeePrice: Int = 0

    /**
     * Only the coupon codes are copied from this list into the add-coupon sheet prefs.
     */
    internal var availableCoupons: ArrayList<KmmCouponUIModel> = arrayListOf()
    /**
     * sendCouponEvent acts only when this is a KmmCoupon.HasCoupon; null and other variants log
     * nothing.
     */
    internal var selectedCoupon: KmmCoupon? = null

    override var prefs: Prefs? = null

    /**
     * Starts as NOT_SELECTED_YET; showAlertForMinPriceIfNeeded does nothing for this type or for
     * any type other than TAKEAWAY and DELIVERY.
     */
    internal var selectedOrderType: KmmOrderTypeEnum = KmmOrderTypeEnum.NOT_SELECTED_YET

    internal var shop: KmmShop? = null

    /**
     * A null tip or donation counts as 0 in the price calculation.
     */
    internal var tipSelectedValueInCents: Int? = null
    internal var donationSelectedValueInCents: Int? = null

    internal var smLoyaltyDiscountIsSelected: Boolean = false

    /**
     * A null value counts as a 0 credit-card loyalty discount in the price calculation.
     */
    internal var boxLoyaltyPointsSelectedValueInCents: Int? = null
    internal var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? =
        null

    /**
     * Starts true; sendTheOrder sets it to false on a SHOP_NOT_REGISTERED_CAMPAIGN error, and no
     * shown code sets it back.
     */
    internal var shouldIncludeMostBeneficialCampaign: Boolean = true

    /**
     * Its orderPrice is the product base in the price-difference alert; a null value counts as 0.
     */
    internal var checkOrderSM: KmmCheckOrder? = null

    /**
     * Logs the source-app purchase only when the prefs supply both sourceApp and synergies and the
     * selected coupon's synergy is in that list.
     */
    private fun sendCouponEvent() {
        val sourceApp = getPrefs()?.sourceApp
        val synergies = getPrefs()?.synergies
        if (sourceApp != null && synergies != null) {
            (selectedCoupon as? KmmCoupon.HasCoupon)?.coupon?.let { coupon ->
                // Only coupons of the given synergies count as purchases from the source app
                if (!synergies.contains(coupon.synergy)) {
                    // let is inline, so this return leaves sendCouponEvent itself, and the event
                    // is skipped.
                    return
                }
                FirebaseLogger.logEvent("user_purchased_from_source_app", Pair("sourceApp", sourceApp))
            }
        }
    }

    private fun sendFirstPurchaseEvent() {
        FirebaseLogger.logEvent("first_ecommerce_purchase")
    }

    internal fun sendTheOrder(request: ApiCreateOrderRequest) {
        executeTask {
            // Locks the UI before the network call; only the non-card success branch hides the
            // loader again here.
            showLoaderWithLock(true)

            val result = ordersRepository.createOrder(request)

            if (result is KmmResult.Success) {
                val order = result.data.payload.order

                val orderTotalPrice =
                    order.totalOrderPrice
                // A card order with total 1250 goes on to getMerchantRef; a card order with total
                // 0, or any non-card order, goes straight to the order status.
                if ((order.paymentTypeEnum == KmmAvailablePaymentMethodEnum.CARD) && (orderTotalPrice > 0)) {
                    // A missing order id or payment app name is sent as an empty string.
                    getMerchantRef(order.id ?: "", shop?.paymentNbgAppName ?: "")
                } else {
                    showLoaderWithLock(false)
                    showOrderStatus(order)
                }
            } else if (result is KmmResult.Error) {
                // If errorModel is null, the code check below fails and the campaign flag keeps
                // its value.
                val error = result.error.errorModel

                // Check if error code is SHOP_NOT_REGISTERED_CAMPAIGN
                // if so, we don't include the most beneficial campaign
                if (error?.code == "SHOP_NOT_REGISTERED_CAMPAIGN") {
                    shouldIncludeMostBeneficialCampaign = false
                }

                // Coupons are refreshed after every error, not only campaign errors; the closure
                // gets this view model and the failed result.
                refreshTheCouponsAndCheckTheSelectedCoupon(
                    KmmCheckoutViewModelSendTheOrderClosure1x1(this@KmmCheckoutViewModel, result)
                )
            }
        }
    }

    private fun showAddCouponBottomSheet(shouldOpenCouponsBottomSheetOnClose: Boolean) {
        executeTask {
            // The prefs are written to the shared ViewModelPrefs before the event is sent, so the
            // sheet can read them; without a shop the collection type is 0.
            ViewModelPrefs.addCouponsBSPrefs = KmmAddCouponViewModel.Prefs(
                collectionType = shop?.collectionType ?: 0,
                shouldOpenCouponsBottomSheetOnClose = shouldOpenCouponsBottomSheetOnClose,
                coupons = ArrayList(availableCoupons.map { it.couponModel.code })
            )
            sendEvent(KmmCheckoutFlow.ShowAddCouponBottomSheet)
        }
    }

    /**
     * Compares the cart total with the shop minimum for the given type. If the total is below it,
     * a dialog opens whose positive button goes back to the shop and whose negative button passes
     * onEnd to a closure; otherwise onEnd runs at once with the type. Example: with a takeaway
     * minimum of 1000, a cart of 800 opens the dialog, while a cart of 1000 calls onEnd(TAKEAWAY)
     * because the comparison is strict.
     */
    private fun showAlertForMinPriceIfNeeded(
        orderType: KmmOrderTypeEnum,
        onEnd: ((KmmOrderTypeEnum) -> Unit)?
    ) {
        when (orderType) {
            KmmOrderTypeEnum.TAKEAWAY -> {
                // Alert for minimum price of takeaway order
                if (totalCartProductsPrice < (shop?.minimumAllowedTakeAwayOrderTotalPrice ?: 0)) {
                    val priceString =
                        formatWithEuro(shop?.minimumAllowedTakeAwayOrderTotalPrice ?: 0, 0, 2, true, false)

                    showDialog(
                        title = getStringRes(MR.strings.box_minimum_price_title),
                        body = getStringRes(MR.strings.minimum_order_takeaway, priceString),
                        positiveButtonAction = {
                            sendEvent(
                                KmmCheckoutFlow.BackToShop(
                                    shop = shop
                                )
                            )
                        },
                        negativeButtonAction = KmmCheckoutViewModelShowAlertForMinPriceIfNeededClosure4(onEnd),
                        positiveButtonLabel = getStringRes(MR.strings.back_to_store),
                        negativeButtonLabel = getStringRes(MR.strings.delivery_pickup),
                        showNeutralButton = false,
                    )
                } else {
                    onEnd?.invoke(orderType)
                }
            }

            KmmOrderTypeEnum.DELIVERY -> {
                // Alert for minimum price of delivery order
                if (totalCartProductsPrice < (shop?.minimumAllowedDeliveryOrderTotalPrice ?: 0)) {
                    val priceString =
                        formatWithEuro(shop?.minimumAllowedDeliveryOrderTotalPrice ?: 0, 0, 2, true, false)

                    showDialog(
                        title = getStringRes(MR.strings.box_minimum_price_title),
                        body = getStringRes(MR.strings.minimum_order_delivery, priceString),
                        positiveButtonAction = {
                            sendEvent(
                                KmmCheckoutFlow.BackToShop(
                                    shop = shop
                                )
                            )
                        },
                        negativeButtonAction = KmmCheckoutViewModelShowAlertForMinPriceIfNeededClosure2(onEnd),
                        positiveButtonLabel = getStringRes(MR.strings.back_to_store),
                        negativeButtonLabel = getStringRes(MR.strings.store_pickup),
                        showNeutralButton = false,
                    )
                } else {
                    onEnd?.invoke(orderType)
                }
            }

            else -> {
                // Nothing
            }
        }
    }

    internal fun showAlertForMissingProductOffersInOrder() {
        // A single-action dialog; only the positive action is given, as a closure.
        showDialog(
            title = getStringRes(MR.strings.generalFailureError),
            body = getStringRes(MR.strings.check_cart_and_resend_order),
            positiveButtonAction = KmmCheckoutViewModelShowAlertForMissingProductOffersInOrderClosure,
        )
    }

    /**
     * Recomputes the order total using the price from checkOrderSM plus the bags, then lets the
     * user continue or return to the cart.
     */
    private fun showAlertForSMPriceDifference() {
        executeTask {
            // The delivery fee comes from the selected order type, the shop's fee list (empty
            // without a shop) and the cart total; it is passed as totalOrderPrice to the
            // calculation.
            val totalOrderPrice = KmmOrderHelper.getDeliveryFee(
                orderType = selectedOrderType,
                configShop = shop?.deliveryFees?.let { ArrayList(it) } ?: arrayListOf(),
                cartProductsPrice = totalCartProductsPrice
            )

            // Null selections become 0, and isSMPriceDifferenceAlert is true so that the
            // calculation knows it serves this alert.
            val calculationOutput = CheckoutHelper.calculatePriceOfOrder(
                CheckoutHelper.PriceCalculationInput(
                    totalPriceOfProductsWithoutDiscount = (checkOrderSM?.orderPrice
                        ?: 0) + getTotalPriceOfBags(),
                    onlyEnvFeePriceOfCartProducts = totalCartProductsOnlyEnvFeePrice,
                    loyaltyPointsCreditCardDiscount = boxLoyaltyPointsSelectedValueInCents ?: 0,
                    bankLoyaltyPointsSelectedValue = bankLoyaltyPointsSelectedValue,
                    selectedCoupon = selectedCoupon,
                    totalOrderPrice = totalOrderPrice,
                    serviceFeeCost = getServiceFee(),
                    donation = donationSelectedValueInCents ?: 0,
                    tip = tipSelectedValueInCents ?: 0,
                    smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                    smAppliedPoints = getSmPriceDifference(),
                    checkOrderSM = checkOrderSM,
                    isSMPriceDifferenceAlert = true,
                    priceCalculationInfo = getPrefs()?.priceCalculationInfo
                )
            )

            // The body shows totalOrderPriceWithDiscounts from the calculation; both buttons are
            // closures bound to this view model.
            showDialog(
                title = getStringRes(MR.strings.product_prices_updated),
                body = getStringRes(
                    MR.strings.price_difference_description,
                    formatWithEuro(calculationOutput.totalOrderPriceWithDiscounts, 2, 2, true, false)
                ),
                positiveButtonAction = KmmCheckoutViewModelShowAlertForSMPriceDifferenceClosure1x1(this@KmmCheckoutViewModel),
                negativeButtonAction = KmmCheckoutViewModelShowAlertForSMPriceDifferenceClosure1x2(this@KmmCheckoutViewModel),
                positiveButtonLabel = getStringRes(MR.strings.continue_button),
                negativeButtonLabel = getStringRes(MR.strings.return_to_cart)
            )
        }
    }
}
