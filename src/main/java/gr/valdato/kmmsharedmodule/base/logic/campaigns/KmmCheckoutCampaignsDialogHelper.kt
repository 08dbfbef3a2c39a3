/*
 * Gathers the campaigns for the checkout campaigns dialog from payment, merchant-sponsored,
 * box-offer, drink, product, first-order and shop promo groups, each with its own eligibility
 * checks, then keeps banner or merchant-sponsored ones and orders them. The single method appends
 * to campaignsForDialog in group order and records names in allActiveCampaignsNames. The final
 * shop promo pass reads those names to skip campaigns already handled, so the product, first-order
 * and box-offer steps must run before it.
 */
package gr.valdato.kmmsharedmodule.base.logic.campaigns

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.DrinkCampaign
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.base.utils.compareByDescending
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmPromoCampaignType

object KmmCheckoutCampaignsDialogHelper {

    fun getCampaignsForDialog(
        shop: KmmShop,
        isUserLoggedIn: Boolean,
        userSegment: String,
        hasOrders: Boolean,
        isEligibleForLowProbabilityCoupon: Boolean,
        cardDetails: CardDetailsModel?,
        shouldIncludeMostBeneficialCampaign: Boolean,
        allPromoCampaigns: ArrayList<PromoCampaignModel>,
        paymentCampaigns: ArrayList<PromoCampaignModel>,
        promoCampaigns: ArrayList<PromoCampaignModel>,
        boxOfferCampaigns: ArrayList<PromoCampaignModel>,
        firstOrderCampaigns: ArrayList<PromoCampaignModel>,
        productCampaigns: ArrayList<PromoCampaignModel>,
        createOrderExtraCampaigns: ArrayList<String>,
        cartProducts: ArrayList<CartProductModel>,
        cartProductsProductModels: ArrayList<ProductModel>,
        drinkCampaigns: ArrayList<DrinkCampaign>,
        doesUserRedeemsTheLowProbabilityCoupon: Boolean,
        selectedCoupon: KmmCouponModel?,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>
    ): ArrayList<PromoCampaignModel> {
        // Holds the names of product, first-order and box-offer campaigns, plus shop promo
        // campaigns as they are added. A name is recorded even when its campaign was not added, so
        // the shop pass still skips it.
        val allActiveCampaignsNames = ArrayList<String?>()
        val campaignsForDialog: ArrayList<PromoCampaignModel> = arrayListOf()

        //for payment campaigns, just include banner campaigns

        if (cardDetails != null) {
            // Payment campaigns are considered only when card details exist, and of the eligible
            // ones only banner campaigns are kept.
            val eligibleCampaigns =
                KmmPaymentCampaignsHelper.getEligiblePaymentCampaignsForCampaignDialog(
                    paymentCampaigns,
                    cardDetails
                )
            campaignsForDialog.addAll(ArrayList(eligibleCampaigns.filter { it.shouldBeIncludedInBanner() }))
        }

        if (shouldIncludeMostBeneficialCampaign) {
            val merchantSponsoredCampaign =
                KmmShopHelper.getBetterMerchantSponsoredCampaign(
                    shop,
                    isUserLoggedIn,
                    promoCampaigns,
                    userSegment,
                    hasOrders,
                    includeRaffleTriggered = true,
                    isDigitalProduct = false,
                    isEligibleForLowProbabilityCoupons = isEligibleForLowProbabilityCoupon,
                    couponsCampaignsWithSynergyHashMap,

                    )

            val extraCampaignName = KmmCouponSynergyCampaignsHelper.getExtraOrderCampaign(
                isEligibleForLowProbabilityCoupon,
                doesUserRedeemsTheLowProbabilityCoupon,
                selectedCoupon,
                merchantSponsoredCampaign?.name,
                couponsCampaignsWithSynergyHashMap
            )

            // The merchant campaign is added only if its name matches the extra order campaign
            // name; when both are null the check passes, but let adds nothing.
            if (merchantSponsoredCampaign?.name == extraCampaignName)
                merchantSponsoredCampaign?.let { campaignsForDialog.add(it) }
        }

        // Box offers are added without checks here; any that are neither banner nor
        // merchant-sponsored are dropped by the final filter.
        if (boxOfferCampaigns.isNotEmpty())
            campaignsForDialog.addAll(boxOfferCampaigns)

        // Each drink campaign is matched by name in allPromoCampaigns. It is added only if it is a
        // collection-drink campaign, the cart holds its products, and it is either not
        // client-triggered or named in createOrderExtraCampaigns.
        drinkCampaigns.forEach { campaign ->
            allPromoCampaigns.find { it.name == campaign.promoCampaignName }?.let {
                if (it.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText) {
                    if (KmmCampaignsHelper.hasCampaignProducts(
                            campaign,
                            allPromoCampaigns,
                            cartProductsProductModels,
                            cartProducts
                        )
                    ) {
                        if (!it.triggeredByClient || createOrderExtraCampaigns.contains(it.name)) {
                            campaignsForDialog.add(it)
                        }
                    }
                }
            }
        }

        if (productCampaigns.isNotEmpty()) {
            for (productCampaign in productCampaigns) {
                // The name is recorded before the cart check, so a product campaign with no
                // matching cart product still blocks its name in the shop pass.
                allActiveCampaignsNames.add(productCampaign.name)
                val containsRule =
                    cartProducts.any { product ->
                        KmmCampaignsHelper.cartProductContainsCampaign(
                            product,
                            cartProductsProductModels,
                            productCampaign.name,
                            productCampaign.validForProductsInOffers
                        )
                    }
                if (containsRule) {
                    // Client-triggered campaigns also need their name in
                    // createOrderExtraCampaigns; others are added on the cart match alone.
                    if (productCampaign.triggeredByClient) {
                        if (createOrderExtraCampaigns.contains(productCampaign.name))
                            campaignsForDialog.add(productCampaign)
                    } else
                        campaignsForDialog.add(productCampaign)
                }
            }
        }

        if (firstOrderCampaigns.isNotEmpty()) {
            // Only the first campaign eligible for the shop's vertical is considered, yet every
            // first-order name is recorded below.
            val campaign = firstOrderCampaigns.find {
                it.isEligibleForBusinessVertical(shop.vertical)
            }

            campaign?.let {
                if (!it.triggeredByClient) {
                    campaignsForDialog.add(it)
                } else if (createOrderExtraCampaigns.contains(it.name)) {
                    campaignsForDialog.add(it)
                }
            }

            allActiveCampaignsNames.addAll(firstOrderCampaigns.map { it.name })
        }
        allActiveCampaignsNames.addAll(boxOfferCampaigns.map { it.name })


        // shop.promoCampaigns holds names, which are resolved against promoCampaigns; names
        // without a match are ignored.
        shop.promoCampaigns.forEach {
            val campaign = promoCampaigns.find { it1 -> it1.name == it }
            if (campaign != null) {
                // Skips names already handled, merchant-sponsored and collection-drink types
                // (covered above), product campaigns, and campaigns not enabled now.
                if (!(allActiveCampaignsNames.contains(it)) && campaign.type != KmmPromoCampaignType.MERCHANT_SPONSORED.nameText && campaign.type != KmmPromoCampaignType.COLLECTION_DRINK.nameText && !campaign.isProductCampaign && KmmCampaignsHelper.isEnabledNow(
                        campaign
                    )
                ) {
                    if (campaign.shouldBeIncludedInBanner()) {
                        campaignsForDialog.add(campaign)
                        // Recording the name keeps a name repeated in shop.promoCampaigns from
                        // being added twice.
                        allActiveCampaignsNames.add(campaign.name)
                    }
                }
            }
        }

        // Keeps banner campaigns and merchant-sponsored ones, so a non-banner merchant campaign
        // survives. It then orders them with compareByDescending on priority, then
        // marketPlacePointsAmount, then multiplier.
        val filteredBannerCampaigns = campaignsForDialog.filter {
            it.shouldBeIncludedInBanner() || it.type == KmmPromoCampaignType.MERCHANT_SPONSORED.nameText
        }.sortedWith(
            compareByDescending<PromoCampaignModel>(
                { it.priority },
                { it.marketPlacePointsAmount },
                { it.multiplier }
            )
        )

        return ArrayList(filteredBannerCampaigns)
    }
}
