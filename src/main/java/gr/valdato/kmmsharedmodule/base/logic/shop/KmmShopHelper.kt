package gr.valdato.kmmsharedmodule.base.logic.shop

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.campaigns.KmmCouponSynergyCampaignsHelper
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.toTimestampInMillis
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmPromoCampaignName
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmPromoCampaignType

object KmmShopHelper {

    private fun isShopEligibleForMerchantSponsoredCampaign(
        campaign: PromoCampaignModel, shop: KmmShop, userSegment: String, hasOrders: Boolean
    ): Boolean {
        val item = campaign

        if (!KmmCampaignsHelper.isEnabledToday(item) || !KmmCampaignsHelper.isEligibleForUser(item, userSegment, hasOrders)) {
            return false
        }

        //campaign and shop are compatible
        if (!shop.promoCampaigns.contains(item.name)) {
            return false
        }
        // determine that campaign is MERCHANT_SPONSORED
        if (item.type != KmmPromoCampaignType.MERCHANT_SPONSORED.nameText){
            return false
        }
        val campaignInShop = shop.collectionCampaigns.firstOrNull { it.type == item.name }
        // A campaign missing from the shop's collection campaigns counts as inactive.
        return campaignInShop?.isActive.orFalse() && KmmCampaignsHelper.isEligibleForDate(item, shop.lastUserOrder)
    }

    fun checkAvailability(
        shopAvailabilityResponse: ApiShopAvailabilityResponse,
        deliverTime: KmmMyBoxDeliverTimeType,
        timeSlots: java.util.ArrayList<KmmTimeSlot>
    ): Triple<KmmDaasShopDelay, KmmMyBoxDeliverTimeType, java.util.ArrayList<KmmTimeSlot>> {

        // Copies the list so the caller's time slots are never changed, even when no trimming
        // happens.
        var newTimeSlots =  ArrayList(timeSlots)
        var newDeliverTime = deliverTime

        val shopAvailability = shopAvailabilityResponse.toKmmDaasShopDelay()

        // The slots are trimmed only when the response is a timeslot delay and also carries the
        // first available slot.
        if(shopAvailability is KmmDaasShopDelay.DelayWithTimeSlot && shopAvailabilityResponse.firstAvailableTimeslot != null){
            // update the time slots
            newTimeSlots = ArrayList(timeSlots.filter { it.timeSlotStart.toTimestampInMillis() >= shopAvailabilityResponse.firstAvailableTimeslot.timeSlotStart.toTimestampInMillis() })

            // update the deliver time type
            val timeSlot = KmmTimeSlot()
            timeSlot.timeSlotStart = shopAvailabilityResponse.firstAvailableTimeslot.timeSlotStart
            timeSlot.timeSlotEnd = shopAvailabilityResponse.firstAvailableTimeslot.timeSlotEnd
            // The delivery time becomes Scheduled at the first available slot, which replaces
            // Asap.
            newDeliverTime = KmmMyBoxDeliverTimeType.Scheduled(timeSlot)
        }



        return Triple(shopAvailability, newDeliverTime, newTimeSlots)
    }

    fun KmmShop.getBetterMerchantSponsoredCampaign(
        isUserLoggedIn: Boolean,promoCampaigns: ArrayList<PromoCampaignModel>, userSegment: String, hasOrders: Boolean, enabledNow: Boolean = true,
        includeCampaignsWithSynergiesAndLowProb: Boolean, isUserEligibleForLowProbabilityCoupon: Boolean,
        couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>
    ): PromoCampaignModel? {
        val eligibleCampaigns = ArrayList<PromoCampaignModel>()
        promoCampaigns.forEach { item ->
            val isShopEligibleForMerchantSponsoredCampaign = isShopEligibleForMerchantSponsoredCampaign(item, this, userSegment, hasOrders)
            var eligibleForUser = false
            // The NEW_USERS campaign is considered only for a logged-in user; every other campaign
            // skips this login check.
            if (isShopEligibleForMerchantSponsoredCampaign && (item.name != KmmPromoCampaignName.NEW_USERS.nameText || isUserLoggedIn)) {
                eligibleForUser = KmmCouponSynergyCampaignsHelper.isEligibleToShow(item, includeCampaignsWithSynergiesAndLowProb, isUserEligibleForLowProbabilityCoupon, couponsCampaignsWithSynergyHashMap)
                // Only this campaign is skipped when low-probability and synergy campaigns are
                // excluded and it is not eligible to show.
                if (!includeCampaignsWithSynergiesAndLowProb && !eligibleForUser) return@forEach
            }
            if (eligibleForUser) eligibleCampaigns.add(item)
        }

        // Campaigns are sorted by multiplier, highest first, before filtering, so firstOrNull
        // picks the eligible one with the largest multiplier.
        val promoCampaignsFiltered = eligibleCampaigns.sortedByDescending { it.multiplier }
            .run {
                // With enabledNow the campaign must be enabled right now, otherwise it only has to
                // be eligible for the date of the user's last order.
                if(enabledNow) filter { campaign -> KmmCampaignsHelper.isEnabled(campaign,this@getBetterMerchantSponsoredCampaign.lastUserOrder,userSegment,hasOrders) }
                else filter { campaign -> KmmCampaignsHelper.isEligibleForDate(campaign, this@getBetterMerchantSponsoredCampaign.lastUserOrder) }
            }

        return promoCampaignsFiltered.firstOrNull()
    }

    fun shouldCallTheDaasAvailability(
        isDaas: Boolean,
        orderType: KmmOrderTypeEnum,
        deliverTime: KmmMyBoxDeliverTimeType
    ): Boolean {
        // if the deliver time is Asap, the shop is a Daas shop and the orderType is Delivery then we have to call the daas api
        return deliverTime == KmmMyBoxDeliverTimeType.Asap && isDaas && orderType == KmmOrderTypeEnum.DELIVERY
    }


    // check the type of the delay
    fun ApiShopAvailabilityResponse?.toKmmDaasShopDelay(): KmmDaasShopDelay {

        // if the backend call fails we don't need to show any delay
        if(this == null){
            // A null response means the availability call failed, which shows the shop with no
            // delay rather than as unavailable.
            return KmmDaasShopDelay.ShopWithOutDelay
        }

        // neither a delay nor a time slot came back from the daas api response
        if( estimatedDelay == null && firstAvailableTimeslot == null){
            // A response that carries neither a delay nor a timeslot is treated as no slot found,
            // checked before the timeslot and delay cases below.
            return KmmDaasShopDelay.TimeSlotNotFound(message = message ?: "")
        }

        // the time slot is ready from the daas api response
        if( firstAvailableTimeslot != null){
            return KmmDaasShopDelay.DelayWithTimeSlot(message = message ?: "")
        }

        // the user has to choose a time slot from the daas api response
        if( estimatedDelay != null && estimatedDelay != 0){
            // An estimated delay of zero falls through to ShopWithOutDelay, so only a nonzero
            // delay is reported.
            return KmmDaasShopDelay.DelayWithoutTimeslot(message = message ?: "",estimatedDelay ?: 0)
        }

        return KmmDaasShopDelay.ShopWithOutDelay
    }
}
