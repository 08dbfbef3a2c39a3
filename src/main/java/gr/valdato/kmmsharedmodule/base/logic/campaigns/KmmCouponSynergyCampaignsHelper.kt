package gr.valdato.kmmsharedmodule.base.logic.campaigns

import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmColorsKeysEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmPromoCampaignName
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmTextKeysEnum

import kotlinx.coroutines.withContext

object KmmCouponSynergyCampaignsHelper {
    /**
     * This function returns <CampaignName, KmmCouponSynergies>
     */
    suspend fun getCouponsCampaignsWithSynergyHashMap(
        allCampaigns: List<PromoCampaignModel>,
        allUserAvailableCoupons: List<KmmCouponModel>
    ): HashMap<String, KmmCouponSynergies> {
        // The map is built on backgroundDispatcher, and a fresh map is returned on each call.
        return withContext(backgroundDispatcher) {
            val couponsCampaignsWithSynergy: HashMap<String, KmmCouponSynergies> =
                hashMapOf()

            // loop all campaigns but retain only the relevant ones that are overridden by coupon synergies
            allCampaigns.forEach { campaignModel: PromoCampaignModel ->
                if (campaignModel.overriddenByCouponSynergies.isNotEmpty()) {
                    // get the available coupons whose synergy overrides the specific campaign
                    // only the coupons that have both a short and a long promo text are taken into consideration
                    val relevantCoupons = allUserAvailableCoupons.filter { coupon: KmmCouponModel? ->
                        campaignModel.overriddenByCouponSynergies.contains(coupon?.synergy) &&
                                isNotNullOrEmpty(coupon?.info?.getPromoText(KmmTextKeysEnum.ShortTag)) &&
                                isNotNullOrEmpty(coupon?.info?.getPromoText(KmmTextKeysEnum.LongTag))
                    }
                    // add the campaign with the synergy codes to the HashMap
                    if (relevantCoupons.isNotEmpty()) {
                        // Keyed by campaign name, so a later campaign with the same name replaces
                        // the earlier entry. maxBy is safe because relevantCoupons is non-empty
                        // here. Coupons without info or priority count as 0, and on a tie the
                        // first coupon in list order wins. For example, priorities 3, null and 5
                        // give the code of the priority-5 coupon.
                        couponsCampaignsWithSynergy[campaignModel.name] = KmmCouponSynergies(
                            higherPriorityCode = relevantCoupons.maxBy { it.info?.priority ?: 0 }.code,
                            couponCodes = relevantCoupons.map { coupon -> coupon.code }
                        )
                    }
                }
            }

            // Campaigns with no relevant coupons are absent from the result. An empty input list
            // therefore gives an empty map.
            couponsCampaignsWithSynergy
        }
    }

    /**
     * Returns the campaign name to use for the order:
     * - no selected coupon => betterMerchantCampaignName
     * - user eligible for the low probability coupon and redeems it => new users
     * - user does not redeem the low probability coupon and the selected coupon belongs to a campaign with synergy => that campaign's name
     * - otherwise => betterMerchantCampaignName
     */
    fun getExtraOrderCampaign(
        isUserEligibleForLowProbabilityCoupon: Boolean,
        doesUserRedeemsTheLowProbabilityCoupon: Boolean,
        selectedCoupon: KmmCouponModel?,
        betterMerchantCampaignName: String?,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>
    ): String? {
        return when {
            // Without a selected coupon, the low probability flags are ignored.
            selectedCoupon == null -> {
                // we don't have any coupons linked
                betterMerchantCampaignName
            }

            // This check comes after the null check, so a redeemed low probability coupon only
            // yields the new users campaign when some coupon is selected.
            isUserEligibleForLowProbabilityCoupon && doesUserRedeemsTheLowProbabilityCoupon -> {
                // the user is eligible for the low probability coupon
                // and does redeem it on this order
                KmmPromoCampaignName.NEW_USERS.nameText
            }

            else -> {
                // look for the campaign with synergy that contains the selected coupon
                val betterCampaignKvp = couponsCampaignsWithSynergyHashMap
                    .toList()
                    .firstOrNull { it.second.couponCodes.contains(selectedCoupon.code) }
                // A selected coupon listed under several campaigns maps to whichever entry the
                // HashMap yields first. That order is unspecified, so the chosen campaign name is
                // too.
                val betterMatchingCampaignName = betterCampaignKvp?.first
                // If the user redeems the low probability coupon without being eligible for it,
                // this falls through to betterMerchantCampaignName even when a synergy campaign
                // matches.
                if (doesUserRedeemsTheLowProbabilityCoupon.not() && isNotNullOrEmpty(
                        betterMatchingCampaignName
                    )
                ) {
                    betterMatchingCampaignName
                } else {
                    betterMerchantCampaignName
                }
            }
        }
    }


    /**
     * This returns the UI materials to display the respective campaignWithSynergy tag for the top-most priority overridden campaign; Criteria:
     * 0. if the user is eligible for the low probability coupon and the new users campaign has an active badge text, that campaign's materials are used.
     * 1. we are looking only for campaigns that have "overriddenByCouponSynergies" value that is not empty.
     */
    fun getUIMaterialsForTopPriorityOverriddenCampaign(
        isUserEligibleForLowProbabilityCoupon: Boolean,
        campaigns: List<PromoCampaignModel>,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>,
        availableCouponsWithSynergies: HashMap<String, KmmCouponModel>,
        eligibleCouponSynergiesToShow: List<String>
    ): CampaignWithSynergyTextsAndColorsModel? {
        if (isUserEligibleForLowProbabilityCoupon) {
            // get the campaignWithSynergy materials
            val newUserCampaignModel = campaigns.firstOrNull { campaignModel ->
                campaignModel.name == KmmPromoCampaignName.NEW_USERS.nameText
            }
            // An absent or empty badge text skips the new users campaign and continues to the
            // synergy-based selection below.
            newUserCampaignModel?.let { campaign ->
                // get the desired name
                val campaignName =
                    campaign.getText(KmmTextKeysEnum.LowOrderProbabilityActiveBadge).orEmpty()
                // check if exists
                if (campaignName.isNotEmpty())
                    // The badge text fills both the short and long tags, and the colors come from
                    // the campaign rather than from a coupon.
                    return CampaignWithSynergyTextsAndColorsModel( // we have the campaignWithSynergy badges
                        shortTextTag = campaignName,
                        longTextTag = campaignName,
                        // now we have the colors (for details)
                        foregroundColor = campaign.getColor(KmmColorsKeysEnum.ForegroundTag),
                        backgroundColor = campaign.getColor(KmmColorsKeysEnum.BackgroundTag),
                        // and the rest
                        triangleColor = campaign.getColor(KmmColorsKeysEnum.TriangleTag),
                        sideTagColor = campaign.getColor(KmmColorsKeysEnum.SideTag),
                    )
            }
        }
        // otherwise: get the top priority campaignWithSynergy (the last one on equal priority)
        var topPriorityOverriddenCampaignModel: PromoCampaignModel? = null
        for (campaignWithSynergy in campaigns) {
            // The >= comparison makes the last campaign win on equal priority. The threshold
            // starts at 0, so campaigns with negative priority are never picked, while a
            // priority-0 campaign is picked if nothing earlier qualified.
            if (campaignWithSynergy.overriddenByCouponSynergies.isNotEmpty() &&
                couponsCampaignsWithSynergyHashMap[campaignWithSynergy.name] != null &&
                campaignWithSynergy.priority >= (topPriorityOverriddenCampaignModel?.priority ?: 0)
            ) {
                topPriorityOverriddenCampaignModel = campaignWithSynergy
            }
        }
        // When no campaign qualified, the lookup uses an empty name and normally finds nothing,
        // which leads to a null result.
        val topPriorityCampaignWithSynergySynergies =
            couponsCampaignsWithSynergyHashMap.get(topPriorityOverriddenCampaignModel?.name.orEmpty())
        // now we are going to prioritize the final set of materials by one of the following choices:
        val finalCouponToUse: KmmCouponModel? = if (topPriorityOverriddenCampaignModel != null && topPriorityCampaignWithSynergySynergies != null) {
            // if we have the eligibleCouponSynergies, then we don't fall back to the values of the highest priority coupon synergy
            // but we need to get one of the available coupons (again without fallbacks)
            if (eligibleCouponSynergiesToShow.isNotEmpty()) {
                // HashMap iteration order is unspecified, so when several available coupons match,
                // which one is used is not defined by list order.
                availableCouponsWithSynergies.values.firstOrNull { coupon ->
                    // top priority overridden campaignWithSynergy synergies' coupon codes
                    topPriorityCampaignWithSynergySynergies.couponCodes.contains(coupon.code) &&
                    // synergies that are eligible to be shown
                            eligibleCouponSynergiesToShow.contains(coupon.synergy)
                }
            } else { // in the case where we don't have eligibleCouponSynergies then we fall back to the value of the higher priority coupon code
                // This fallback is used only when eligibleCouponSynergiesToShow is empty. If the
                // eligible list is non-empty but nothing matches, the result stays null and no
                // fallback is tried.
                availableCouponsWithSynergies[topPriorityCampaignWithSynergySynergies.higherPriorityCode]
            }
        } else {
            null
        }
        // The text tags become empty strings when the coupon has no info, while the colors stay
        // null.
        if (finalCouponToUse != null) { // we have finally the campaignWithSynergy model
            return CampaignWithSynergyTextsAndColorsModel(
                // 1. campaignWithSynergyDetails' materials
                longTextTag = finalCouponToUse.info?.getPromoText(KmmTextKeysEnum.LongTag)
                    .orEmpty(),
                shortTextTag = finalCouponToUse.info?.getPromoText(KmmTextKeysEnum.ShortTag)
                    .orEmpty(),
                // 2. campaignWithSynergy colors
                // 2a. details
                foregroundColor = finalCouponToUse.info?.getPromoColor(KmmColorsKeysEnum.ForegroundTag),
                backgroundColor = finalCouponToUse.info?.getPromoColor(KmmColorsKeysEnum.BackgroundTag),
                // 3. tags specific materials
                triangleColor = finalCouponToUse.info?.getPromoColor(KmmColorsKeysEnum.TriangleTag),
                sideTagColor = finalCouponToUse.info?.getPromoColor(KmmColorsKeysEnum.SideTag)
            )
        } else {
            return null
        }
    }


    /**
     * returns true whether the campaign has its logo to be shown
     * this totally depends on whether the campaignWithSynergy has been activated because of coupons vs other campaign triggers
     */
    fun isCampaignWithSynergyEligibleToShow(
        campaign: PromoCampaignModel,
        isUserEligibleForLowProbabilityCoupon: Boolean,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>
    ): Boolean {
        // Campaigns whose name has an entry in the synergy map are hidden, because the coupon
        // synergy overrides them. Everything else is shown.
        return when {
            // the new users campaign is shown when the user is eligible for the low probability coupon
            campaign.name == KmmPromoCampaignName.NEW_USERS.nameText && isUserEligibleForLowProbabilityCoupon -> true
            // this is an empty trail of coupon codes, so return true since there is no campaignWithSynergy override
            couponsCampaignsWithSynergyHashMap[campaign.name] == null -> true
            // otherwise there is an override
            else -> false
        }
    }


    // EXTENSIONS
    /**
     * returns true whether the campaign has its logo to be shown
     * this totally depends on whether the campaignWithSynergy has been activated because of coupons vs other campaign triggers
     */
    fun PromoCampaignModel.isEligibleToShow(
        includeCampaignsWithSynergiesAndLowProb: Boolean,
        isUserEligibleForLowProbabilityCoupon: Boolean,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>
    ): Boolean {
        // This is the inverse of isCampaignWithSynergyEligibleToShow for the new users case: an
        // eligible user hides that campaign here but shows it there.
        return when {
            // This flag overrides every other rule, including the new users exclusion below.
            includeCampaignsWithSynergiesAndLowProb -> true
            // this is the falsy campaignWithSynergy and we don't show it at all
            name == KmmPromoCampaignName.NEW_USERS.nameText && isUserEligibleForLowProbabilityCoupon -> false
            // this is an empty trail of coupon codes, so return true since there is no campaignWithSynergy override
            couponsCampaignsWithSynergyHashMap[name] == null -> true
            // otherwise there is an override
            else -> false
        }
    }


    //region MODELS
    /**
     * This class holds the text tags and color tags for a campaignWithSynergy
     */
    data class CampaignWithSynergyTextsAndColorsModel(
        val longTextTag: String,
        val shortTextTag: String,
        val foregroundColor: String?,
        val backgroundColor: String?,
        val triangleColor: String?,
        val sideTagColor: String?,
    )
    //endregion
}
