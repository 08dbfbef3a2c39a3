package gr.valdato.kmmsharedmodule.logic.campaigns

import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmColorsKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

import kotlinx.coroutines.withContext

object KmmCouponSynergyCampaignsHelper {
    /**
     * Builds a map from campaign name to the user's usable synergy coupons; campaigns with no
     * overriding synergies or no matching coupons get no entry.
     */
    suspend fun getCouponsCampaignsWithSynergyHashMap(
        allCampaigns: List<PromoCampaignModel>,
        allUserAvailableCoupons: List<KmmCouponModel>
    ): HashMap<String, KmmCouponSynergies> = withContext(backgroundDispatcher) {
        val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies> = hashMapOf()
        allCampaigns.forEach { campaign ->
            if (campaign.overriddenByCouponSynergies.isEmpty()) return@forEach
            val availableCouponsWithSynergy = allUserAvailableCoupons.filter {
                // A coupon counts only if its synergy overrides this campaign and it has both a
                // short and a long promo tag, so every coupon recorded here can later fill both
                // text tags.
                campaign.overriddenByCouponSynergies.contains(it.synergy) && it.info?.getPromoText(
                    KmmTextKeysEnum.ShortTag
                ).isNotNullOrEmpty() && it.info?.getPromoText(KmmTextKeysEnum.LongTag)
                    .isNotNullOrEmpty()
            }
            if (availableCouponsWithSynergy.isNotEmpty()) {
                couponsCampaignsWithSynergyHashMap[campaign.name] = KmmCouponSynergies(
                    higherPriorityCode = availableCouponsWithSynergy.maxBy { it.info?.priority ?: 0 }.code,
                    couponCodes = availableCouponsWithSynergy.map { it.code }
                )
            }
        }
        couponsCampaignsWithSynergyHashMap
    }

    fun getExtraOrderCampaign(
        isUserEligibleForLowProbabilityCoupon: Boolean,
        doesUserRedeemsTheLowProbabilityCoupon: Boolean,
        selectedCoupon: KmmCouponModel?,
        betterMerchantCampaignName: String?,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>,
        merchantSponsoredCampaignNames: List<String> = listOf()
    ): String? {
        // Without a selected coupon no synergy or New Users campaign can apply, so the merchant
        // campaign name is returned as given, possibly null.
        return if (selectedCoupon == null) {
            betterMerchantCampaignName
        } else if (isUserEligibleForLowProbabilityCoupon && doesUserRedeemsTheLowProbabilityCoupon) {
            KmmPromoCampaignName.NEW_USERS.nameText
        } else {
            // Campaign keys are searched in hash-map order, so if the same coupon code is listed
            // under several campaigns the one returned is not defined by priority.
            val displayedSynergyCampaignName =
                couponsCampaignsWithSynergyHashMap.map { it.key to it.value }
                    .find { it.second.couponCodes.contains(selectedCoupon.code) }?.first
            // A synergy campaign is returned only when the user is not redeeming the
            // low-probability coupon, and, if a sponsored list is given, only when that campaign
            // is in it; an empty sponsored list allows any synergy campaign.
            if (!doesUserRedeemsTheLowProbabilityCoupon && displayedSynergyCampaignName.isNotNullOrEmpty() && (merchantSponsoredCampaignNames.isEmpty() || displayedSynergyCampaignName in merchantSponsoredCampaignNames)) {
                displayedSynergyCampaignName
            } else {
                betterMerchantCampaignName
            }
        }
    }

    /**
     * To get text and colors tags for the New Users Campaign with LOWER PROBABILITY or for a SYNERGY CAMPAIGN ( with valid coupon to show ) with higher priority
     **/
    @Suppress("LocalVariableName")
    fun getUIMaterialsForTopPriorityOverriddenCampaign(
        isUserEligibleForLowProbabilityCoupon: Boolean,
        campaigns: List<PromoCampaignModel>,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>,
        availableCouponsWithSynergies: HashMap<String, KmmCouponModel>,
        eligibleCouponSynergiesToShow: List<String>
    ): CampaignWithSynergyTextsAndColorsModel? {

        //check first if there is NEW_USERS campaign and return it's data
        if (isUserEligibleForLowProbabilityCoupon) {
            val newUserCampaignWithInfo =
                campaigns.find { campaign -> campaign.name == KmmPromoCampaignName.NEW_USERS.nameText }
            val _shortText =
                newUserCampaignWithInfo?.getText(KmmTextKeysEnum.LowOrderProbabilityActiveBadge)
                    ?: ""
            // The New Users data is used only when its badge text is non-empty; otherwise the
            // method falls through to the synergy campaign.
            if (_shortText.isNotEmpty() && newUserCampaignWithInfo != null) {
                return CampaignWithSynergyTextsAndColorsModel(
                    longTextTag = _shortText,
                    shortTextTag = _shortText,
                    foregroundColor = newUserCampaignWithInfo.getColor(KmmColorsKeysEnum.ForegroundTag),
                    backgroundColor = newUserCampaignWithInfo.getColor(KmmColorsKeysEnum.BackgroundTag),
                    triangleColor = newUserCampaignWithInfo.getColor(KmmColorsKeysEnum.TriangleTag),
                    sideTagColor = newUserCampaignWithInfo.getColor(KmmColorsKeysEnum.SideTag)
                )
            }
        }

        //If there is no New User campaign with low probability get the higher priority campaign with synergy coupon and return it's data
        //(on equal priority the later campaign wins)
        return campaigns.filter { it.overriddenByCouponSynergies.isNotEmpty() && couponsCampaignsWithSynergyHashMap[it.name ?: ""] != null }
            .fold(null as PromoCampaignModel?) { topCampaign, campaign ->
                if (campaign.priority >= (topCampaign?.priority ?: 0)) campaign else topCampaign
            }
            ?.run {
                // A null campaign name is looked up as the empty-string key; the map is keyed by
                // campaign.name, so only a campaign stored under that key would match.
                val synergyCodes = couponsCampaignsWithSynergyHashMap[name ?: ""]
                // With no eligible-synergy filter the coupon comes straight from the map entry's
                // higherPriorityCode; otherwise the first coupon in the map's value order that
                // belongs to this campaign and has an allowed synergy is used, which need not be
                // the highest-priority one.
                val availableCoupon = if (
                    synergyCodes == null
                ) null else if (
                    eligibleCouponSynergiesToShow.isEmpty()
                ) availableCouponsWithSynergies[synergyCodes.higherPriorityCode]
                else availableCouponsWithSynergies.values.find {
                    synergyCodes.couponCodes.contains(it.code) && eligibleCouponSynergiesToShow.contains(
                        it.synergy
                    )
                }
                // Missing promo texts become empty strings while missing colours stay null.
                availableCoupon?.let { coupon ->
                    CampaignWithSynergyTextsAndColorsModel(
                        longTextTag = coupon.info?.getPromoText(KmmTextKeysEnum.LongTag)
                            ?: "",
                        shortTextTag = coupon.info?.getPromoText(KmmTextKeysEnum.ShortTag)
                            ?: "",
                        foregroundColor = coupon.info?.getPromoColor(KmmColorsKeysEnum.ForegroundTag),
                        backgroundColor = coupon.info?.getPromoColor(KmmColorsKeysEnum.BackgroundTag),
                        triangleColor = coupon.info?.getPromoColor(KmmColorsKeysEnum.TriangleTag),
                        sideTagColor = coupon.info?.getPromoColor(KmmColorsKeysEnum.SideTag)
                    )
                }
            }
    }

    /**
     * @param includeCampaignsWithSynergiesAndLowProb this is used to get also all the campaigns that can apply synergies
     * @param isUserEligibleForLowProbabilityCoupon If the user is eligible for the low probability coupon the New Users Campaign is not shown
     * @param couponsCampaignsWithSynergyHashMap This is a hashmap where key:campaignUniqueName, value: the synergy coupons for the specific campaign
     * @return whether the campaign should be shown
     *
     * */
    fun PromoCampaignModel.isEligibleToShow(
        includeCampaignsWithSynergiesAndLowProb: Boolean,
        isUserEligibleForLowProbabilityCoupon: Boolean,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>
    ): Boolean {
        return when {
            //This is used to get also all the campaigns that can apply synergies
            includeCampaignsWithSynergiesAndLowProb -> true
            //If the user is eligible for the low probability coupon the New Users Campaign is hidden
            this.name == KmmPromoCampaignName.NEW_USERS.nameText && isUserEligibleForLowProbabilityCoupon -> false
            else -> {
                //Filter those campaigns that there are applied coupons with synergies
                couponsCampaignsWithSynergyHashMap[this.name] == null
            }
        }
    }

    data class CampaignWithSynergyTextsAndColorsModel(
        val longTextTag: String,
        val shortTextTag: String,
        val foregroundColor: String?,
        val backgroundColor: String?,
        val triangleColor: String?,
        val sideTagColor: String?,
    )
}
