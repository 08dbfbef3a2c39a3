/*
 * Turns the promo campaign names of a shop or of a filtered list into display tags for BoxTagView.
 * getTagForFilter returns at most one tag. getTagsForShop builds matching short and long tag
 * lists, and falls back to the shop's offer stickers through getOfferTag and getOfferTagText when
 * no campaign tag applies. Campaigns come from PromoCampaignsRepository, coupons from
 * UserSingleton and offer priorities from the Singleton configuration. A matching coupon synergy
 * outranks the other tags, and a summed multiplier outranks summed points.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.BoxTagView
import gr.dorvovik.box.boxCode.customViews.TagWidthEnum
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEligibleForCampaign
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmCouponSynergyCampaignsHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.getIf
import gr.valdato.kmmsharedmodule.utils.getSafe
import gr.valdato.kmmsharedmodule.utils.enums.KmmColorsKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

import timber.log.Timber

object PromoTagHelper {

    /**
     * Wraps the chosen offer text in a SHORT_BIG group-1 tag. getOfferTagText returns an empty
     * text for an empty list, for a null top entry or after an exception, and an empty text means
     * no tag.
     */
    private fun getOfferTag(offers: ArrayList<String?>, isSuperMarket: Boolean): BoxTagView.TagModel?{
        val offer = getOfferTagText(offers, isSuperMarket)
        return if(offer.isEmpty()) null else BoxTagView.TagModel.getGroup1Tag(offer, TagWidthEnum.SHORT_BIG)

    }
    /**
     * Picks the offer sticker to show, and supermarkets always get the default text. Otherwise, if
     * at least one offer is a key of the configured offersPriority map, the list is sorted by that
     * priority and the top entry wins. If no offer is a key, the default text is used. Example:
     * offers [A, B] with priorities {B: 5, A: 2} give B, and offers [C] with no entry for C give
     * the default.
     */
    private fun getOfferTagText(offers: ArrayList<String?>,isSuperMarket: Boolean): String {
        val defaultText = "Offer"
        if (isSuperMarket) return defaultText

        return try {
            val singleton = Singleton.getSharedInstance()
            val config = singleton.configuration
            val prioritizedOffers = config?.offersPriority

            // An empty list falls through to the lookup below and yields an empty text
            val containsPrioritizedOffer = offers.isEmpty() || offers.any { it in (prioritizedOffers?.keys ?: emptySet()) }

            if (containsPrioritizedOffer) {
                if (offers.size > 1) {
                    // Sorts the caller's list in place. Offers missing from the map rank as 0, so
                    // they come after any offer with a positive priority.
                    offers.sortByDescending { prioritizedOffers?.get(it) ?: 0 }
                }

                // A null first entry also yields an empty text.
                offers.firstOrNull() ?: ""
            } else {
                defaultText
            }
        } catch (e: Exception) {
            // Any failure, for example while reading the configuration, is logged and gives an
            // empty text, so no offer tag is shown.
            Timber.e(e)
            ""
        }
    }

    /**
     * Returns a single short tag for a filtered shop list, or null, checking these cases in order.
     * First comes a new-users campaign with a non-empty low-order-probability badge, when the user
     * qualifies and no coupon synergies are eligible. Next is an available coupon whose synergy
     * overrides the top-priority campaign and is also eligible. Last come the summed multiplier
     * and then the summed marketplace points.
     */
    fun getTagForFilter(promoNames: List<String>, isEligibleForLowProbabilityCoupon: Boolean, eligibleCouponSynergies: List<String>): BoxTagView.TagModel? {
        var highestPriorityPromoCampaign: PromoCampaignModel? = null
        var totalMarketplacePoints = 0
        var totalMultiplier = 0
        promoNames.forEach {
            val promoCampaign = PromoCampaignsRepository.getCampaign(it)
            promoCampaign?.let {
                // This return happens inside the loop, so campaigns after the new-users one are
                // never examined.
                if(it.name == KmmPromoCampaignName.NEW_USERS.nameText && isEligibleForLowProbabilityCoupon && eligibleCouponSynergies.isEmpty()){
                    val shortTagForNewUserLimitedTimePromo = it.getText(KmmTextKeysEnum.LowOrderProbabilityActiveBadge) ?: ""
                    if(shortTagForNewUserLimitedTimePromo.isNotEmpty()){
                return BoxTagView.TagModel.getTagWithFourColors(shortTagForNewUserLimitedTimePromo, TagWidthEnum.SHORT_SMALL, foregroundColor = it.getColor(KmmColorsKeysEnum.ForegroundTag), backgroundColor = it.getColor(KmmColorsKeysEnum.BackgroundTag), triangleColor = it.getColor(KmmColorsKeysEnum.TriangleTag), sideTagColor = it.getColor(KmmColorsKeysEnum.SideTag))
                    }
                }
                // The comparison uses >= against a floor of 0. On equal priority the later
                // campaign wins, and a campaign with negative priority is never chosen.
                if (it.priority >= (highestPriorityPromoCampaign?.priority ?: 0)) {
                    highestPriorityPromoCampaign = it
                }
                // Totals are summed over every campaign found, not just the top one.
                totalMarketplacePoints += it.marketPlacePointsAmount.getSafe()
                totalMultiplier += it.multiplier.getSafe()
            }
        }
        if(highestPriorityPromoCampaign!=null) {
            // Only synergies that can override the top campaign and that also appear in
            // eligibleCouponSynergies are kept. An empty eligible list leaves nothing to match.
            val mutatedSynergies = highestPriorityPromoCampaign!!.overriddenByCouponSynergies.toMutableList().intersect(eligibleCouponSynergies.toSet())
            val userCoupons = UserSingleton.getSharedInstance().getAvailableCouponsWithSynergies().values
            var performingCouponWithHighestPriority: KmmCouponModel? = null
            userCoupons.forEach {
                val userCouponsSynergy = it.synergy ?: ""
                if(mutatedSynergies.contains(userCouponsSynergy)){
                    val incomingCouponCampaignPriority = it.info?.priority ?: 0
                    // A coupon with no info counts as priority 0, and >= lets the last coupon
                    // among equals win.
                    if (incomingCouponCampaignPriority >= (performingCouponWithHighestPriority?.info?.priority
                            ?: 0)
                    ) {
                        performingCouponWithHighestPriority = it
                    }
                }
            }
            if(performingCouponWithHighestPriority != null){
                val info = performingCouponWithHighestPriority?.info
                val shortTagForActiveCoupon = info?.getPromoText(KmmTextKeysEnum.ShortTag) ?: ""
                // The width is left to the default of getTagWithFourColors. A coupon with no
                // ShortTag text gives an empty label.
                return BoxTagView.TagModel.getTagWithFourColors(shortTagForActiveCoupon, foregroundColor = info?.getPromoColor(KmmColorsKeysEnum.ForegroundTag), backgroundColor = info?.getPromoColor(KmmColorsKeysEnum.BackgroundTag), triangleColor = info?.getPromoColor(KmmColorsKeysEnum.TriangleTag), sideTagColor = info?.getPromoColor(KmmColorsKeysEnum.SideTag))
            }

        }
        // The multiplier tag outranks the points tag, so a multiplier of 2 with 500 points shows
        // only the multiplier.
        return when {
            totalMultiplier > 0 -> BoxTagView.TagModel.getGroup1Tag(getStringRes(MR.strings.points_x, totalMultiplier), TagWidthEnum.SHORT_SMALL)
            totalMarketplacePoints > 0 -> BoxTagView.TagModel.getGroup1Tag(getStringRes(MR.strings.points_plus_3, totalMarketplacePoints.formatWithDot()), TagWidthEnum.SHORT_SMALL)
            else -> null
        }
    }

    /**
     * Builds the short and long tag lists for a shop tile and returns them as Pair(short, long).
     * Entries at the same position describe the same promotion. A campaign is used only if it is
     * visible in the shop tile, is not of the reminder-drink type and the shop is eligible for it.
     */
    fun getTagsForShop(promoNames: List<String>, isUserLoggedIn: Boolean, isEligibleForLowProbabilityCoupon: Boolean, couponsCampaignsWithSynergyHashMap: HashMap<String,KmmCouponSynergies>, shop: ShopModel, eligibleCouponSynergiesToShow: List<String>): Pair<ArrayList<BoxTagView.TagModel>, ArrayList<BoxTagView.TagModel>>{

        var highestPriorityPromoCampaignWithoutPoints: PromoCampaignModel? = null
        var highestPriorityPromoCampaignWithPoints: PromoCampaignModel? = null
        val shortTags = arrayListOf<BoxTagView.TagModel>()
        val longTags = arrayListOf<BoxTagView.TagModel>()
        val listOfPromoCampaigns = arrayListOf<PromoCampaignModel>()
        var totalMarketplacePoints = 0
        var totalMultiplier = 0
        promoNames.forEach { it: String ->
            PromoCampaignsRepository.getCampaign(it, shop.lastUserOrder).getIf({promo ->
                promo?.visibleInShopTile == true && promo.type != KmmPromoCampaignType.REMINDER_DRINK.nameText && shop.isEligibleForCampaign(promo.name, promo, isUserLoggedIn, true)
            })?.also {
                listOfPromoCampaigns.add(it)
                // Campaigns with points or a multiplier only add to the totals. The other
                // campaigns compete for the single campaign tag, and only if they have both long
                // and short texts.
                if (it.marketPlacePointsAmount > 0 || it.multiplier > 0) {
                    totalMarketplacePoints += it.marketPlacePointsAmount
                    totalMultiplier += it.multiplier
                } else {
                    if(it.hasLongAndShortTexts()){
                        // Strict > keeps the first campaign among equal priorities. The starting
                        // floor comes from NumberConst.toNegative(1000).
                        if (it.priority > (highestPriorityPromoCampaignWithPoints?.priority ?: NumberConst.toNegative(1000))) {
                            highestPriorityPromoCampaignWithPoints = it
                        }
                    }
                }

            }
        }
        // Passes in the filtered campaigns and the user's available coupons. A non-null result
        // means a coupon synergy replaces the points and campaign tags.
        val uiMetaForCouponSynergy = KmmCouponSynergyCampaignsHelper.getUIMaterialsForTopPriorityOverriddenCampaign(isEligibleForLowProbabilityCoupon, listOfPromoCampaigns, couponsCampaignsWithSynergyHashMap, UserSingleton.getSharedInstance().getAvailableCouponsWithSynergies(), eligibleCouponSynergiesToShow)

        if(uiMetaForCouponSynergy != null){
            longTags.add(BoxTagView.TagModel.getTagWithFourColors(uiMetaForCouponSynergy.longTextTag, TagWidthEnum.LONG_BIG, uiMetaForCouponSynergy.foregroundColor, uiMetaForCouponSynergy.backgroundColor, uiMetaForCouponSynergy.triangleColor, uiMetaForCouponSynergy.sideTagColor))
            shortTags.add(BoxTagView.TagModel.getTagWithFourColors(uiMetaForCouponSynergy.shortTextTag, TagWidthEnum.SHORT_SMALL, uiMetaForCouponSynergy.foregroundColor, uiMetaForCouponSynergy.backgroundColor, uiMetaForCouponSynergy.triangleColor, uiMetaForCouponSynergy.sideTagColor))
            // Clearing the totals and the campaign leaves only the synergy tag. The else branch
            // below then still adds the offer-sticker tag if the shop has one.
            totalMultiplier = 0
            totalMarketplacePoints = 0
            highestPriorityPromoCampaignWithoutPoints = null
        } else {
            // Without a synergy, the campaign chosen in the loop becomes the one to tag.
            highestPriorityPromoCampaignWithoutPoints = highestPriorityPromoCampaignWithPoints
        }
        when {
            // As in getTagForFilter, a multiplier hides the marketplace points. The long tags use
            // the _2 and _4 string variants.
            totalMultiplier > 0 -> {
                longTags.add(BoxTagView.TagModel.getGroup1Tag(getStringRes(MR.strings.points_x_2, totalMultiplier), TagWidthEnum.LONG_SMALL))
                shortTags.add(BoxTagView.TagModel.getGroup1Tag(getStringRes(MR.strings.points_x, totalMultiplier), TagWidthEnum.SHORT_SMALL))
            }
            totalMarketplacePoints > 0 -> {
                longTags.add(BoxTagView.TagModel.getGroup1Tag(getStringRes(MR.strings.points_plus_4, totalMarketplacePoints.formatWithDot()), TagWidthEnum.LONG_SMALL))
                shortTags.add(BoxTagView.TagModel.getGroup1Tag(getStringRes(MR.strings.points_plus_3, totalMarketplacePoints.formatWithDot()), TagWidthEnum.SHORT_SMALL))
            }
            
        }
       if(highestPriorityPromoCampaignWithoutPoints!=null) {
            // The campaign's colors are passed to parseColor together with the app's primary color
            // resources, and no side color is set.
            val shortTag = BoxTagView.TagModel(text = highestPriorityPromoCampaignWithoutPoints.getText(KmmTextKeysEnum.ShortTag).getOrEmpty(),
                foregroundColor = highestPriorityPromoCampaignWithoutPoints.getColor(KmmColorsKeysEnum.ForegroundTag).parseColor(R.color.primary_color_dark),
                backgroundColor = highestPriorityPromoCampaignWithoutPoints.getColor(KmmColorsKeysEnum.BackgroundTag).parseColor(R.color.primary_color_bg),
                triangleColor = highestPriorityPromoCampaignWithoutPoints.getColor(KmmColorsKeysEnum.TriangleTag).parseColor(R.color.primary_color_dark), sideColor = null, width = TagWidthEnum.SHORT_BIG)

            val longTag = BoxTagView.TagModel(text = highestPriorityPromoCampaignWithoutPoints.getText(KmmTextKeysEnum.LongTag).getOrEmpty(),
                foregroundColor = highestPriorityPromoCampaignWithoutPoints.getColor(KmmColorsKeysEnum.ForegroundTag).parseColor(R.color.primary_color_dark),
                backgroundColor = highestPriorityPromoCampaignWithoutPoints.getColor(KmmColorsKeysEnum.BackgroundTag).parseColor(R.color.primary_color_bg),
                triangleColor = highestPriorityPromoCampaignWithoutPoints.getColor(KmmColorsKeysEnum.TriangleTag).parseColor(R.color.primary_color_dark), sideColor = null, width = TagWidthEnum.LONG_BIG)

            shortTags.add(shortTag)
            longTags.add(longTag)
        }  else getOfferTag(shop.offerStickers.toArrayList(), shop.isSuperMarket)?.let {
           shortTags.add(it.copy(width = TagWidthEnum.SHORT_BIG))
           longTags.add(it.copy(width = TagWidthEnum.LONG_BIG))
       }

        return Pair(shortTags, longTags)
    }

}
