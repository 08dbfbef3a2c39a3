/*
 * Collects the promo campaigns shown in the checkout campaigns dialog by gathering candidates from
 * several input lists into one list, then filtering and ranking it. Sources are added in turn:
 * payment campaigns for a valid card, the shop's best merchant-sponsored campaign when its synergy
 * matches, box offers, drink collection campaigns matched to cart products, product campaigns, one
 * first-order campaign, and the remaining shop campaigns. The running promoNames list keeps
 * product, first-order and box-offer campaigns from being added again by the final shop loop.
 * Client-triggered campaigns are added only when createOrderExtraCampaigns names them.
 */
package gr.valdato.kmmsharedmodule.logic.campaigns

import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.checkout.DrinkCampaign
import gr.valdato.kmmsharedmodule.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.utils.compareByDescending
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType

import java.util.HashMap

object KmmCheckoutCampaignsDialogHelper {
    /**
     * Function that returns the campaigns to show on the checkout dialog.
     * It returns all Payment, First order, Box offer, Product, Product collection promo and the shop's most beneficial campaign
     */
    fun getCampaignsForDialog(
        shop: KmmShop,
        isUserLoggedIn: Boolean,
        userSegment: String,
        hasOrders: Boolean,
        isEligibleForLowProbabilityCoupon: Boolean,
        cardDetails: KmmCard?,
        shouldIncludeMostBeneficialCampaign: Boolean,
        allPromoCampaigns: List<PromoCampaignModel>,
        paymentCampaigns: List<PromoCampaignModel>,
        promoCampaigns: List<PromoCampaignModel>,
        boxOfferCampaigns: List<PromoCampaignModel>,
        firstOrderCampaigns: List<PromoCampaignModel>,
        productCampaigns: List<PromoCampaignModel>,
        createOrderExtraCampaigns: List<String>,
        cartProducts: List<CartProductModel>,
        cartProductsProductModels: List<ProductModel>,
        drinkCampaigns: List<DrinkCampaign>,
        doesUserRedeemsTheLowProbabilityCoupon: Boolean,
        selectedCoupon: KmmCouponModel?,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>
    ): List<PromoCampaignModel> {
        // Names already handled; the shop loop at the end skips any campaign listed here.
        val promoNames = mutableListOf<String>()
        val campaignsToShow = mutableListOf<PromoCampaignModel>()

        // Payment campaigns are considered only when a card is present and explicitly not expired;
        // a null card skips this step entirely.
        if ((cardDetails?.isExpired == false)) {
            KmmPaymentCampaignsHelper.getEligiblePaymentCampaignsForCampaignDialog(
                paymentCampaigns = paymentCampaigns,
                cardDetails.cardDetailsAddedByBox
            ).filter { it.shouldBeIncludedInBanner() }?.let { paymentCampaigns ->
                campaignsToShow.addAll(paymentCampaigns)
            }
        }

        if (shouldIncludeMostBeneficialCampaign) {
            val bestCampaign = with(KmmShopHelper) { shop.getBetterMerchantSponsoredCampaign(
                isUserLoggedIn = isUserLoggedIn,
                promoCampaigns = promoCampaigns,
                userSegment = userSegment,
                hasOrders = hasOrders,
                enabledNow = true,
                includeCampaignsWithSynergiesAndLowProb = false,
                isUserEligibleForLowProbabilityCoupon = isEligibleForLowProbabilityCoupon,
                couponsCampaignsWithSynergyHashMap = couponsCampaignsWithSynergyHashMap
            ) }

            val orderCampaignSynergy = KmmCouponSynergyCampaignsHelper.getExtraOrderCampaign(
                isUserEligibleForLowProbabilityCoupon = isEligibleForLowProbabilityCoupon,
                doesUserRedeemsTheLowProbabilityCoupon = doesUserRedeemsTheLowProbabilityCoupon,
                selectedCoupon,
                betterMerchantCampaignName = bestCampaign?.name,
                couponsCampaignsWithSynergyHashMap = couponsCampaignsWithSynergyHashMap,
            )

            // The best campaign is added only when the synergy helper returns exactly its name; a
            // null best campaign adds nothing.
            if (bestCampaign != null && (orderCampaignSynergy == bestCampaign.name)) {
                campaignsToShow.add(bestCampaign)
            }
        }

        // Box offers go in without checks here; only the final banner filter applies to them.
        if (boxOfferCampaigns.isNotEmpty()) campaignsToShow.addAll(boxOfferCampaigns)


        for (drink in drinkCampaigns) {
            // A drink campaign counts only if its name resolves in allPromoCampaigns to a
            // COLLECTION_DRINK type and the helper finds its products in the cart.
            allPromoCampaigns.find { it.name == drink.promoCampaignName }?.let { campaign ->
                if (campaign.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText) {
                    if (with(KmmCampaignsHelper) { drink.hasCampaignProducts(
                            allCampaigns = allPromoCampaigns,
                            cartProductsProductModels = cartProductsProductModels,
                            cartProducts = cartProducts
                        ) }
                    ) {
                        if (!campaign.triggeredByClient || createOrderExtraCampaigns.contains(campaign.name)) {
                            campaignsToShow.add(campaign)
                        }
                    }
                }
            }
        }
        if (productCampaigns.isNotEmpty()) {
            for (campaign in productCampaigns) {
                // Recorded even when the campaign ends up not shown, so the shop loop cannot add
                // it later.
                promoNames.add(campaign.name)
                if (cartProducts.isNotEmpty()) {
                    for (product in cartProducts) {
                        if (KmmCampaignsHelper.cartProductContainsCampaign(
                                product,
                                cartProductsProductModels,
                                campaign.name,
                                campaign.validForProductsInOffers
                            ) == true
                        ) {
                            if (campaign.triggeredByClient) {
                                if (createOrderExtraCampaigns.contains(campaign.name)) {
                                    campaignsToShow.add(campaign)
                                }
                            } else {
                                campaignsToShow.add(campaign)
                            }
                            // Stops at the first matching cart product, so a campaign is added at
                            // most once even if several products carry it.
                            break
                        }
                    }
                }
            }
        }
        if (firstOrderCampaigns.isNotEmpty()) {
            // Only the first campaign eligible for the shop's vertical is taken; all first-order
            // names are still recorded below.
            val campaign = firstOrderCampaigns.find {
                with(KmmCampaignsHelper) { it.isEligibleForBusinessVertical(shop.vertical) }
            }
            if (campaign != null) {
                if (!campaign.triggeredByClient || createOrderExtraCampaigns.contains(campaign.name)) {
                    campaignsToShow.add(campaign)
                }
            }
            promoNames.addAll(firstOrderCampaigns.map { it.name })
        }
        promoNames.addAll(boxOfferCampaigns.map { it.name })

        // Shop campaign names are resolved against promoCampaigns, and unknown names are ignored;
        // adding to promoNames stops a name listed twice in the shop from being added twice.
        for (campaign in shop.promoCampaigns) {
            promoCampaigns.find { it.name == campaign }?.let {
                if (!promoNames.contains(campaign) &&
                    (it.type != KmmPromoCampaignType.MERCHANT_SPONSORED.nameText) &&
                    (it.type != KmmPromoCampaignType.COLLECTION_DRINK.nameText) &&
                    !it.isProductCampaign &&
                    with(KmmCampaignsHelper) { it.isEnabledNow() } && it.shouldBeIncludedInBanner()
                ) {
                    campaignsToShow.add(it)
                    promoNames.add(it.name)
                }
            }
        }
        // Keeps banner campaigns plus merchant-sponsored ones, then orders by priority, then
        // marketPlacePointsAmount, then multiplier, all descending: priority 5 comes before 3, and
        // with equal priority 100 points come before 50.
        return campaignsToShow.filter {
            it.shouldBeIncludedInBanner() || it.type == KmmPromoCampaignType.MERCHANT_SPONSORED.nameText
        }.sortedWith(
            compareByDescending<PromoCampaignModel>(
                { it.priority },
                { it.marketPlacePointsAmount },
                { it.multiplier }
            )
        )
    }
}
