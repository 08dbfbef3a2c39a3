/*
 * Builds and sends a checkout order for the view model, as a suspendable action run with a
 * coroutine scope. When asked, it first copies the server-checked order price into the cart total
 * and redraws the sections. It then collects the campaign names to attach to the order: those
 * saved in prefs, plus at most one extra campaign picked by KmmCouponSynergyCampaignsHelper from
 * the shop's merchant-sponsored campaigns and the selected coupon. After logging analytics it
 * shows the loader, asks CreateOrderHelper for a request body, and either stops with the loader
 * hidden or sends the order.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmCouponSynergyCampaignsHelper
import gr.valdato.kmmsharedmodule.logic.checkout.helpers.CreateOrderHelper
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.coroutines.CoroutineScope

/**
 * Takes the flag and the view model when built, so the action can later run with only a scope;
 * every value it reads or changes lives on model.
 */
internal class KmmCheckoutViewModelCreateAndSendTheOrderClosure(
    private val shouldUpdateThePrice: Boolean,
    private val model: KmmCheckoutViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(model) {
            if (shouldUpdateThePrice) {
                // The call is let, not ?.let, so the block always runs: a missing checkOrderSM or
                // price sets the cart total to 0.
                checkOrderSM?.orderPrice.let { price ->
                    priceCalculationItems = priceCalculationItems.copy(totalCartProductsPrice = price ?: 0)
                }

                // Redraws only after the price copy, so the sections show the updated total.
                updateSectionsAndCartButton()
            }

            // Saved extra campaigns from prefs come first.
            val extraCampaignsForTheOrder: MutableList<String> = mutableListOf()
            // Campaigns saved in prefs go first; the block below appends at most one more name
            // after them.
            extraCampaignsForTheOrder.addAll(getPrefs()?.createOrderExtraCampaigns ?: emptyList())

            // extra campaigns for the order
            if (shouldIncludeMostBeneficialCampaign) {
                // find the most beneficial merchant-sponsored campaign for the shop
                val beneficialCampaign: PromoCampaignModel? = shop?.let { shop: KmmShop ->
                    with(KmmShopHelper) { shop.getBetterMerchantSponsoredCampaign(
                        isUserLoggedIn = true,
                        promoCampaigns = allPromoCampaigns,
                        userSegment = getPrefs()?.userSegment ?: "",
                        hasOrders = getPrefs()?.hasOrdered.orFalse(),
                        enabledNow = true,
                        includeCampaignsWithSynergiesAndLowProb = false,
                        isUserEligibleForLowProbabilityCoupon = getPrefs()?.isEligibleForLowProbabilityCoupon.orFalse(),
                        couponsCampaignsWithSynergyHashMap = getPrefs()?.couponsCampaignsWithSynergyHashMap ?: HashMap(),
                    ) }
                }

                // True when the selected coupon's code equals the low-probability coupon code
                // stored in prefs.
                val isLowProbMechanismCoupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.code == getPrefs()?.lowProbabilityCoupon?.code
                // Keeps the names of merchant-sponsored campaigns that the current shop lists, in
                // allPromoCampaigns order; with no shop the list is empty.
                val mechanismsCampaigns = allPromoCampaigns.mapNotNull { campaign ->
                    if (
                        campaign.type == KmmPromoCampaignType.MERCHANT_SPONSORED.nameText &&
                        shop?.promoCampaigns?.contains(campaign.name) == true
                    ) {
                        campaign.name
                    } else {
                        null
                    }
                }

                // Combines eligibility, the coupon, the best merchant campaign and the shop's
                // campaign names into one optional extra campaign name.
                val extraOrderCampaign = KmmCouponSynergyCampaignsHelper.getExtraOrderCampaign(
                    isUserEligibleForLowProbabilityCoupon = getPrefs()?.isEligibleForLowProbabilityCoupon.orFalse(),
                    doesUserRedeemsTheLowProbabilityCoupon = isLowProbMechanismCoupon,
                    selectedCoupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon,
                    betterMerchantCampaignName = beneficialCampaign?.name,
                    couponsCampaignsWithSynergyHashMap = getPrefs()?.couponsCampaignsWithSynergyHashMap ?: HashMap(),
                    merchantSponsoredCampaignNames = mechanismsCampaigns,
                )

                // A null result adds nothing, so the order carries only the prefs campaigns.
                extraOrderCampaign?.let { campaignName ->
                    extraCampaignsForTheOrder.add(campaignName)
                }
            }

            // The order_from_coupon event is logged only when the chosen coupon is the one from
            // the deep link and a preselection source is saved.
            if ((selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.code == getPrefs()?.couponCodeFromDeepLink?.maskedCode) {
                if (getPrefs()?.couponPreselectionSource.isNotNullOrEmpty()) {
                    FirebaseLogger.logEvent(
                        name = "order_from_coupon",
                        Pair("synergy", (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.synergy ?: ""),
                        Pair("source", getPrefs()?.couponPreselectionSource ?: "")
                    )
                }
            }

            // Logged on every attempt, before the request is built, so it records the amounts even
            // when creation fails later.
            FirebaseLogger.logEvent(
                "create_order_checks",
                Pair("box_points", boxLoyaltyPointsSelectedValueInCents ?: 0),
                Pair("coupon", ((selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.discount ?: 0)),
                Pair("service_fee", getServiceFee()),
                Pair("cart_total", priceCalculationItems.getTotalCartPriceWithBags(getTotalPriceOfBags())),
                Pair("order_discount", priceCalculationItems.totalOrderDiscount),
                Pair("total_order_price", priceCalculationItems.totalOrderPriceWithDiscounts)
            )

            // The loader stays on until a branch below turns it off or the order is sent.
            showLoader(true)

            // create the request
            CreateOrderHelper.generateRequestBody(
                shop = shop,
                cartProducts = cartProducts,
                productsModels = cartProductsProductModels,
                address = userSelectedAddress,
                invoice = invoice,
                totalOrderPriceWithDiscounts = priceCalculationItems.totalOrderPriceWithDiscounts,
                selectedCampaigns = extraCampaignsForTheOrder,
                isPlasticBagsSelected = isPlasticBagsSelected,
                quantityOfPlasticBags = quantityOfPlasticBags,
                paymentMethod = selectedPaymentMethod,
                smLoyaltyCard = smLoyaltyCard,
                contactPhone = selectedContactPhone ?: "",
                productReplacementMethod = productReplacementMethod,
                comments = orderComment,
                donationSelectedValueInCents = donationSelectedValueInCents,
                tipSelectedValueInCents = tipSelectedValueInCents,
                selectedOrderType = selectedOrderType,
                selectedDeliverTime = selectedDeliveryTime,
                boxLoyaltyPointsSelectedValueInCents = boxLoyaltyPointsSelectedValueInCents,
                bankLoyaltyPointsSelectedValue = bankLoyaltyPointsSelectedValue,
                smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                selectedCoupon = selectedCoupon,
            ).let { result ->
                if (result == null) {
                    // the request could not be created
                    showLoader(false)
                } else {
                    // The result's second value holds missing product IDs; any content blocks the
                    // order, and nothing is sent.
                    if (result.second.isNotNullOrEmpty()) {
                        // there is something missing in the sent request -> do not allow user to continue
                        showAlertForMissingProductOffersInOrder()

                        // also log to firebase
                        FirebaseLogger.logNonFatalCustomEvent(
                            titleMessage = "Missing products in the order",
                            message = "Missing products IDs: " + result.second
                        )

                        FirebaseLogger.logEvent(
                            name = "order_created_with_missing_details",
                            Pair("missing_ids", result.second)
                        )

                        // Hidden last, after the alert and both log calls.
                        showLoader(false)
                    } else {
                        // everything is ok
                        // Refresh the interface -> show loader
                        updateSectionsAndCartButton(shouldDisableTheCTA = true)
                        // The CTA is disabled first so the user cannot start a second order while
                        // this one is being sent.
                        sendTheOrder(result.first)
                    }
                }
            }
        }
    }
}
