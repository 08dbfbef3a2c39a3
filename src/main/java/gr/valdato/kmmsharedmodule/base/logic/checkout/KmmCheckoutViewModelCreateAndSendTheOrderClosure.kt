/*
 * Builds and submits a checkout order from the state held by a KmmCheckoutViewModel, and runs as a
 * suspend lambda on a coroutine scope. It can first resync the cart total, then gathers extra
 * campaign names and logs the order figures. It then asks CreateOrderHelper for a request body and
 * the IDs of any missing products. Submission stops, with the loader hidden, if no body comes back
 * or any product is missing; otherwise it marks the submission in progress and hands the request
 * to sendTheOrder.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.logic.campaigns.KmmCouponSynergyCampaignsHelper
import gr.valdato.kmmsharedmodule.base.logic.checkout.helpers.CreateOrderHelper
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelCreateAndSendTheOrderClosure(
    private val shouldUpdateThePrice: Boolean,
    private val model: KmmCheckoutViewModel
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(model) {
            // The cart total is taken from the checkOrderSM order price, and becomes 0 if
            // checkOrderSM or its price is null; sections and cart button are redrawn before the
            // request is built.
            if (shouldUpdateThePrice) {
                totalCartProductsPrice = checkOrderSM?.orderPrice ?: 0
                updateSectionsAndCartButton()
            }

            // This local list receives the appends below, so the campaign list kept in prefs is
            // not changed; with no prefs it starts empty.
            val orderExtraCampaigns = ArrayList<String>()
            orderExtraCampaigns.addAll(ArrayList(prefs?.createOrderExtraCampaigns ?: ArrayList()))

            // Without this flag, only the stored extra campaigns are sent.
            if (shouldIncludeMostBeneficialCampaign) {
                // This is null when there is no shop, and the extra campaign lookup then gets a
                // null campaign name.
                val betterSponsoredCampaigns = shop?.let {
                    KmmShopHelper.getBetterMerchantSponsoredCampaign(
                        shop = it,
                        areServiceFeeCampaignsIncluded = true,
                        allMerchantCampaigns = allPromoCampaigns,
                        userSegment = prefs?.userSegment.orEmpty(),
                        hasOrdered = prefs?.hasOrdered.orFalse(),
                        areBonusCarouselCampaignsIncluded = true,
                        isEligibleForBonuses = false,
                        isEligibleForLowProbabilityCoupon = prefs?.isEligibleForLowProbabilityCoupon.orFalse(),
                        couponsCampaignsWithSynergyHashMap = prefs?.couponsCampaignsWithSynergyHashMap ?: hashMapOf()
                    )
                }

                // The coupon arguments are null unless a KmmCoupon.HasCoupon is selected.
                val extraOrderCampaign = KmmCouponSynergyCampaignsHelper.getExtraOrderCampaign(
                    isCouponRateHigh = prefs?.isEligibleForLowProbabilityCoupon.orFalse(),
                    isLowProbabilityCoupon = (selectedCoupon as? KmmCoupon.HasCoupon)?.coupon?.code == prefs?.lowProbabilityCoupon?.code,
                    coupon = (selectedCoupon as? KmmCoupon.HasCoupon)?.coupon,
                    betterSponsoredMerchantCampaign = betterSponsoredCampaigns?.name,
                    couponCampaignsHashMap = prefs?.couponsCampaignsWithSynergyHashMap ?: hashMapOf()
                )
                // A null result adds nothing, so the list holds only real campaign names.
                extraOrderCampaign?.let { orderExtraCampaigns.add(it) }
            }

            // This logs the amounts before the request is built; null loyalty points, or no
            // selected coupon, are logged as 0.
            FirebaseLogger.logEvent(
                "create_order_checks",
                "box_points" to (boxLoyaltyPointsSelectedValueInCents ?: 0),
                "coupon" to ((selectedCoupon as? KmmCoupon.HasCoupon)?.discount ?: 0),
                "service_fee" to serviceFee,
                "cart_total" to totalCartPriceWithBags,
                "order_discount" to totalOrderDiscount,
                "total_order_price" to totalOrderPriceWithDiscounts
            )

            // The loader stays on until one of the early returns below hides it; on the success
            // path it is left on as control passes to sendTheOrder.
            showLoader(true)
            val result = CreateOrderHelper.generateRequestBody(
                shop = shop,
                cartProducts = cartProducts,
                cartProductsProductModels = cartProductsProductModels,
                userSelectedAddress = userSelectedAddress,
                invoice = invoice,
                totalOrderPriceWithDiscounts = totalOrderPriceWithDiscounts,
                orderExtraCampaigns = orderExtraCampaigns,
                isPlasticBagsSelected = isPlasticBagsSelected,
                quantityOfPlasticBags = quantityOfPlasticBags,
                selectedPaymentMethod = selectedPaymentMethod,
                smLoyaltyCard = smLoyaltyCard,
                selectedContactPhone = selectedContactPhone.orEmpty(),
                productReplacementMethod = productReplacementMethod,
                orderComment = orderComment,
                donationSelectedValueInCents = donationSelectedValueInCents,
                tipSelectedValueInCents = tipSelectedValueInCents,
                selectedOrderType = selectedOrderType,
                selectedDeliveryTime = selectedDeliveryTime,
                boxLoyaltyPointsSelectedValueInCents = boxLoyaltyPointsSelectedValueInCents,
                bankLoyaltyPointsSelectedValueInCents = bankLoyaltyPointsSelectedValue,
                smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                selectedCoupon = selectedCoupon
            ) ?: run {
                // A null request body means no order can be built, so the loader is hidden and
                // nothing is sent.
                showLoader(false)
                return
            }

            // The result is a pair: the request to send, then the IDs of products that could not
            // be resolved.
            val request = result.first
            val missingProductsList = result.second

            // Even one missing product blocks the order; the user is alerted, the IDs are logged
            // as a non-fatal error and as an analytics event, and nothing is sent.
            if (missingProductsList.isNotNullOrEmpty()) {
                showAlertForMissingProductOffersInOrder()
                FirebaseLogger.logNonFatalCustomEvent(
                    message = "Missing products in the order",
                    params = "Missing products IDs: $missingProductsList"
                )
                FirebaseLogger.logEvent("order_created_with_missing_details", "missing_ids" to missingProductsList)
                showLoader(false)
                return
            }

            // The in-progress flag is set before sending so the UI reflects submission while
            // sendTheOrder runs.
            updateSectionsAndCartButton(isOrderSubmissionInProgress = true)
            sendTheOrder(request = request)
        }
    }
}
