/*
 * Provides stateless helpers for choosing and checking shop orders. It picks a shop's best
 * merchant-sponsored promo campaign, maps a DaaS availability response to a delay state, and
 * narrows delivery time slots to match that state. getBetterMerchantSponsoredCampaign runs each
 * campaign through the private shop eligibility check and then through
 * KmmCouponSynergyCampaignsHelper. checkAvailability uses toKmmDaasShopDelay to classify the
 * response before it changes the slots or the delivery time.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmCouponSynergyCampaignsHelper
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.toTimestampInMillis
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType

object KmmShopHelper {
    /**
     * A campaign passes only if every check holds. It must be enabled today and eligible for the
     * user's segment and order history, and listed by name in the shop's promoCampaigns. It must
     * have the merchant-sponsored type. The shop must have an active collection campaign whose
     * type equals the campaign name. Finally, it must be date-eligible against the shop's
     * lastUserOrder.
     */
    private fun isShopEligibleForMerchantSponsoredCampaign(
        campaign: PromoCampaignModel,
        shop: KmmShop,
        userSegment: String,
        hasOrders: Boolean,
    ): Boolean {
        return if (
            with(KmmCampaignsHelper) { campaign.isEnabledToday() } &&
            with(KmmCampaignsHelper) { campaign.isEligibleForUser(
                segment = userSegment,
                hasOrders = hasOrders,
            ) }
        ) {
            if (!shop.promoCampaigns.contains(campaign.name)) {
                return false
            }
            if (campaign.type != KmmPromoCampaignType.MERCHANT_SPONSORED.nameText) {
                return false
            }
            // If no collection campaign matches, find yields null and orFalse turns it into false,
            // so the date check is skipped.
            shop.collectionCampaigns.find { shopCampaign -> shopCampaign.type == campaign.name }
                ?.isActive.orFalse() && with(KmmCampaignsHelper) { campaign.isEligibleForDate(shop.lastUserOrder) }
        } else {
            false
        }
    }

    /**
     * Slots and delivery time change only when the response classifies as DelayWithTimeSlot and
     * carries a first available slot. Slots starting before that slot are dropped, and delivery
     * becomes Scheduled on it. For example, with slots at 12:00, 12:30 and 13:00 and a first
     * available slot at 12:30, the slots at 12:30 and 13:00 are kept. In every other case the
     * slots are returned as a copied list and deliverTime is returned unchanged.
     */
    fun checkAvailability(
        shopAvailabilityResponse: ApiShopAvailabilityResponse,
        deliverTime: KmmMyBoxDeliverTimeType,
        timeSlots: List<KmmTimeSlot>,
    ): Triple<KmmDaasShopDelay, KmmMyBoxDeliverTimeType, ArrayList<KmmTimeSlot>> {
        var updateTimeSlots = ArrayList(timeSlots)
        var newDeliverTime = deliverTime
        val shopAvailability = shopAvailabilityResponse.toKmmDaasShopDelay()
        val firstAvailableTimeslot = shopAvailabilityResponse.firstAvailableTimeslot
        if (shopAvailability is KmmDaasShopDelay.DelayWithTimeSlot && firstAvailableTimeslot != null) {
            val available = timeSlots.filter {
                // Starts are compared as millisecond timestamps, and >= keeps a slot that starts
                // exactly at the first available one.
                it.timeSlotStart.toTimestampInMillis() >= firstAvailableTimeslot.timeSlotStart.toTimestampInMillis()
            }
            updateTimeSlots = ArrayList(available)
            newDeliverTime = KmmMyBoxDeliverTimeType.Scheduled(
                KmmTimeSlot(
                    timeSlotStart = firstAvailableTimeslot.timeSlotStart,
                    timeSlotEnd = firstAvailableTimeslot.timeSlotEnd
                )
            )
        } else {
            newDeliverTime = deliverTime
        }
        return Triple(shopAvailability, newDeliverTime, updateTimeSlots)

    }

    /**
     * Returns the highest-multiplier campaign that is eligible for this shop and allowed to show,
     * or null if none is left. A NEW_USERS campaign is always excluded for a logged-out user.
     */
    fun KmmShop.getBetterMerchantSponsoredCampaign(
        isUserLoggedIn: Boolean,
        promoCampaigns: List<PromoCampaignModel>,
        userSegment: String,
        hasOrders: Boolean,
        enabledNow: Boolean,
        includeCampaignsWithSynergiesAndLowProb: Boolean,
        isUserEligibleForLowProbabilityCoupon: Boolean,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>
    ): PromoCampaignModel? {
        val campaigns = promoCampaigns.mapNotNull { campaign ->
            var isCampaignEligibleToShow = false
            if (isShopEligibleForMerchantSponsoredCampaign(
                    campaign = campaign,
                    shop = this,
                    userSegment = userSegment,
                    hasOrders = hasOrders
                ) &&
                !(campaign.name == KmmPromoCampaignName.NEW_USERS.nameText && !isUserLoggedIn)
            ) {
                isCampaignEligibleToShow = with(KmmCouponSynergyCampaignsHelper) { campaign.isEligibleToShow(
                    includeCampaignsWithSynergiesAndLowProb = includeCampaignsWithSynergiesAndLowProb,
                    isUserEligibleForLowProbabilityCoupon = isUserEligibleForLowProbabilityCoupon,
                    couponsCampaignsWithSynergyHashMap = couponsCampaignsWithSynergyHashMap
                ) }
                if (!includeCampaignsWithSynergiesAndLowProb && !isCampaignEligibleToShow) return@mapNotNull null

            }
            // The flag is set only inside the branch above, so a campaign is kept only when
            // isEligibleToShow returned true, whatever includeCampaignsWithSynergiesAndLowProb is.
            campaign.takeIf { isCampaignEligibleToShow }
        }
        // The sort is stable, so campaigns with equal multipliers keep their input order and the
        // earlier one wins.
        val from = campaigns.sortedByDescending { it.multiplier }
        // When enabledNow is true, the full isEnabled check runs with the segment and order
        // history. Otherwise only date eligibility against the shop's last order is checked.
        return if (enabledNow) {
            from.filter { campaign ->
                with(KmmCampaignsHelper) { campaign.isEnabled(
                    lastUserOrder = this@getBetterMerchantSponsoredCampaign.lastUserOrder,
                    segment = userSegment,
                    hasOrders = hasOrders
                ) }
            }
        } else {
            from.filter { campaign ->
                with(KmmCampaignsHelper) { campaign.isEligibleForDate(
                    lastUserOrder = this@getBetterMerchantSponsoredCampaign.lastUserOrder
                ) }
            }
        }.firstOrNull()
    }

    /**
     * Returns true only for an Asap DELIVERY order from a DaaS shop. A scheduled delivery time or
     * any other order type gives false.
     */
    fun shouldCallTheDaasAvailability(
        isDaas: Boolean,
        orderType: KmmOrderTypeEnum,
        deliverTime: KmmMyBoxDeliverTimeType
    ): Boolean {
        return deliverTime == KmmMyBoxDeliverTimeType.Asap && isDaas && orderType == KmmOrderTypeEnum.DELIVERY
    }

    /**
     * A null response maps to ShopWithOutDelay. With neither a delay nor a slot, it maps to
     * TimeSlotNotFound. A present slot wins over any delay and gives DelayWithTimeSlot. A non-zero
     * delay without a slot gives DelayWithoutTimeslot, and a delay of 0 gives ShopWithOutDelay. A
     * missing message becomes an empty string.
     */
    fun ApiShopAvailabilityResponse?.toKmmDaasShopDelay(): KmmDaasShopDelay {
        if (this == null) return KmmDaasShopDelay.ShopWithOutDelay
        this.let {
            val isShopAvailableInMoreThanInoHour = this?.estimatedDelay != null && this.estimatedDelay != 0
            return if (this?.estimatedDelay == null && this?.firstAvailableTimeslot == null) {
                KmmDaasShopDelay.TimeSlotNotFound(this?.message ?: "")
            } else if (this?.firstAvailableTimeslot != null) {
                KmmDaasShopDelay.DelayWithTimeSlot(this.message ?: "")
            } else if (isShopAvailableInMoreThanInoHour) {
                KmmDaasShopDelay.DelayWithoutTimeslot(
                    this?.message ?: "",
                    this?.estimatedDelay ?: 0
                )
            } else KmmDaasShopDelay.ShopWithOutDelay
        }
    }
}
