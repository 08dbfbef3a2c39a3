package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList
import kotlinx.serialization.Serializable

/**
 * Decoded with kotlinx.serialization. Every field has a default, so a key missing from the payload
 * leaves that default in place instead of failing decoding. For nullable fields, null therefore
 * means "not sent" as well as "sent as null".
 */
@Serializable
class ApiShopResponse : ApiResponse() {
    var id: String? = null
    var name: String? = null
    var vanityUrl: String? = null
    var phone: String? = null
    var address: ApiAddress? = null
    var takeAway: Boolean? = null
    var card: Boolean? = null
    var cash: Boolean? = null
    var hasPosPaymentMethod: Boolean? = null
    var available: Boolean? = null
    var collectionType: Int? = null
    var timeslots: ArrayList<ApiTimeSlot>? = null
    var timetable: ArrayList<ApiTimeTable>? = null
    var timetableV2: ArrayList<ApiTimeTableV2>? = null
    var cuisineInfo: ArrayList<ApiCuisineInfoModel>? = null
    var tasteInfo: ArrayList<ApiTasteInfoResponse>? = null
    var groupings: ArrayList<String>? = null
    var tagsByMerchant: ArrayList<ApiTasteInfoResponse>? = null
    var timezone: String? = null
    var minimumAllowedDeliveryOrderTotalPrice: Int? = null
    var ratingOverall: Double? = null
    var ratingCounter: Int? = null
    var cuisines: String? = null
    var productBuyLimit: Int? = null
    var deliveryEstimationTime: Int? = null
    var mainCuisineImage: String? = null
    var createdAt: Int? = null
    var isOpenForDelivery: Boolean? = null
    var integrator: IntegratorModel? = null
    var offerTypes: ArrayList<String>? = null
    var offerStickers: ArrayList<String>? = null
    var synergy: ApiSynergy? = null
    var chain: String? = null
    var beginBannedHour: Long? = null
    var endBannedHour: Long? = null
    var beginBannedDate: Long? = null
    var endBannedDate: Long? = null
    var logoImage: ApiImageResponse? = null
    var backgroundImage: ApiImageResponse? = null
    var isEligibleForMyoBoxaki: Boolean? = null
    var loyaltyPointsToRedeemRate: Int? = null
    var loyaltyRuleStepInEuroForRedemption: Int? = null
    var isExclusive: Boolean? = null
    var monitoringInfo: MonitoringInfo? = null
    var cuisineIdsByMerchant: ArrayList<ApiCuisineByMerchantResponse>? = null
    var promoCampaigns: ArrayList<String>? = null
    var merchantConnected: Boolean? = null
    var edenred: EdenredModel? = null
    var deliveryFee: Int? = null
    var businessVertical: String? = null
    var isSuperMarket: Boolean? = null
    var hasLoyaltyCard: Boolean? = null
    var hasInvoiceOption: Boolean? = null
    var isLoyaltyCardMandatoryForOrder: Boolean? = null
    /**
     * These vals can only be set during decoding. Code cannot change them afterwards, unlike the
     * surrounding vars.
     */
    val phoneProductReplacement: Boolean? = null
    val smartProductReplacement: Boolean? = null
    val noProductReplacement: Boolean? = null
    val isProductCommentsAllowed: Boolean? = null
    val hasPlasticBagSelection: Boolean? = null
    val disablePlasticBagSelection: Boolean? = null
    val plasticBagPrice: Int? = null
    val loyaltyCardLoginMethod: String? = null
    var supermarketGroup: Int? = null
    var hasVolumeMeasurement: Boolean? = null
    var volumeMeasurementLimit: Double? = null
    var resetTimestamp: Long? = null
    var lastUserOrder: String? = null
    var supportsTip: Boolean? = null
    var daasAvailability: Boolean? = null
    var daas: Boolean? = null
    var hasTimeSlots: Boolean? = null
    var info: String? = null
    var delivery: Boolean? = null
    var minimumAllowedTakeAwayOrderTotalPrice: Int? = null
    var preparationEstimationTime: Int? = null
    var daasAreaShippingTime: Int? = null
    var registeredCampaigns: ArrayList<ApiCollectionCampaignResponse>? = null
    var brands: ArrayList<String>? = null
    var deliveryFeePriceThreshold: Int? = null
    var deliveryFeePriceInfo: String? = null
    /**
     * Unlike most fields this one is non-null. A missing key reads as false, so "not sent" cannot
     * be told apart from an explicit false.
     */
    var menuNewType: Boolean = false
    /**
     * Non-null with a default, so a missing key reads as 0, indistinguishable from a real 0.
     */
    var projectedDeliveryETA: Int = 0
    var menuDisplay: String? = null
    var taxNumber: String? = null
    var legalInfo: ApiShopLegalInfoReponse? = null
    var groups: ArrayList<String>? = null

    /**
     * Compares every property declared in this class, one by one. Any field added above must also
     * be added here, or two shops differing only in that field will compare equal. Properties
     * inherited from ApiResponse are not compared.
     */
    override fun equals(other: Any?): Boolean {
        // Same-reference short-circuit. It is also the only way a shop holding a NaN Double can
        // equal anything, because the ratingOverall and volumeMeasurementLimit checks below fail
        // for NaN.
        if (this === other) return true
        // An `is` check rather than a class comparison, so an instance of a subclass can compare
        // equal to a plain ApiShopResponse with the same field values.
        if (other !is ApiShopResponse) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (vanityUrl != other.vanityUrl) return false
        if (phone != other.phone) return false
        if (address != other.address) return false
        if (takeAway != other.takeAway) return false
        if (card != other.card) return false
        if (cash != other.cash) return false
        if (hasPosPaymentMethod != other.hasPosPaymentMethod) return false
        if (available != other.available) return false
        if (collectionType != other.collectionType) return false
        // List fields use ArrayList equality: same size, same order, and element-wise equals. Two
        // lists with the same items in a different order are unequal, and null is never equal to
        // an empty list.
        if (timeslots != other.timeslots) return false
        if (timetable != other.timetable) return false
        if (timetableV2 != other.timetableV2) return false
        if (cuisineInfo != other.cuisineInfo) return false
        if (tasteInfo != other.tasteInfo) return false
        if (groupings != other.groupings) return false
        if (tagsByMerchant != other.tagsByMerchant) return false
        if (timezone != other.timezone) return false
        if (minimumAllowedDeliveryOrderTotalPrice != other.minimumAllowedDeliveryOrderTotalPrice) return false
        // Both sides are typed Double?, so Kotlin applies IEEE 754 comparison here. NaN never
        // equals NaN, while 0.0 and -0.0 compare equal.
        if (ratingOverall != other.ratingOverall) return false
        if (ratingCounter != other.ratingCounter) return false
        if (cuisines != other.cuisines) return false
        if (productBuyLimit != other.productBuyLimit) return false
        if (deliveryEstimationTime != other.deliveryEstimationTime) return false
        if (mainCuisineImage != other.mainCuisineImage) return false
        if (createdAt != other.createdAt) return false
        if (isOpenForDelivery != other.isOpenForDelivery) return false
        // Nested model fields delegate to those types' own equals. If a type keeps the default
        // identity equals, two decodes of the same payload will differ at this check.
        if (integrator != other.integrator) return false
        if (offerTypes != other.offerTypes) return false
        if (offerStickers != other.offerStickers) return false
        if (synergy != other.synergy) return false
        if (chain != other.chain) return false
        if (beginBannedHour != other.beginBannedHour) return false
        if (endBannedHour != other.endBannedHour) return false
        if (beginBannedDate != other.beginBannedDate) return false
        if (endBannedDate != other.endBannedDate) return false
        if (logoImage != other.logoImage) return false
        if (backgroundImage != other.backgroundImage) return false
        if (isEligibleForMyoBoxaki != other.isEligibleForMyoBoxaki) return false
        if (loyaltyPointsToRedeemRate != other.loyaltyPointsToRedeemRate) return false
        if (loyaltyRuleStepInEuroForRedemption != other.loyaltyRuleStepInEuroForRedemption) return false
        if (isExclusive != other.isExclusive) return false
        if (monitoringInfo != other.monitoringInfo) return false
        if (cuisineIdsByMerchant != other.cuisineIdsByMerchant) return false
        if (promoCampaigns != other.promoCampaigns) return false
        if (merchantConnected != other.merchantConnected) return false
        if (edenred != other.edenred) return false
        if (deliveryFee != other.deliveryFee) return false
        if (businessVertical != other.businessVertical) return false
        if (isSuperMarket != other.isSuperMarket) return false
        if (hasLoyaltyCard != other.hasLoyaltyCard) return false
        if (hasInvoiceOption != other.hasInvoiceOption) return false
        if (isLoyaltyCardMandatoryForOrder != other.isLoyaltyCardMandatoryForOrder) return false
        if (phoneProductReplacement != other.phoneProductReplacement) return false
        if (smartProductReplacement != other.smartProductReplacement) return false
        if (noProductReplacement != other.noProductReplacement) return false
        if (isProductCommentsAllowed != other.isProductCommentsAllowed) return false
        if (hasPlasticBagSelection != other.hasPlasticBagSelection) return false
        if (disablePlasticBagSelection != other.disablePlasticBagSelection) return false
        if (plasticBagPrice != other.plasticBagPrice) return false
        if (loyaltyCardLoginMethod != other.loyaltyCardLoginMethod) return false
        if (supermarketGroup != other.supermarketGroup) return false
        if (hasVolumeMeasurement != other.hasVolumeMeasurement) return false
        // Same IEEE 754 rule as ratingOverall: a NaN limit makes two otherwise identical shops
        // unequal.
        if (volumeMeasurementLimit != other.volumeMeasurementLimit) return false
        if (resetTimestamp != other.resetTimestamp) return false
        if (lastUserOrder != other.lastUserOrder) return false
        if (supportsTip != other.supportsTip) return false
        if (daasAvailability != other.daasAvailability) return false
        if (daas != other.daas) return false
        if (hasTimeSlots != other.hasTimeSlots) return false
        if (info != other.info) return false
        if (delivery != other.delivery) return false
        if (minimumAllowedTakeAwayOrderTotalPrice != other.minimumAllowedTakeAwayOrderTotalPrice) return false
        if (preparationEstimationTime != other.preparationEstimationTime) return false
        if (daasAreaShippingTime != other.daasAreaShippingTime) return false
        if (registeredCampaigns != other.registeredCampaigns) return false
        if (brands != other.brands) return false
        if (deliveryFeePriceThreshold != other.deliveryFeePriceThreshold) return false
        if (deliveryFeePriceInfo != other.deliveryFeePriceInfo) return false
        // Plain Boolean and Int comparison, since these two fields can never be null.
        if (menuNewType != other.menuNewType) return false
        if (projectedDeliveryETA != other.projectedDeliveryETA) return false
        if (menuDisplay != other.menuDisplay) return false
        if (taxNumber != other.taxNumber) return false
        if (legalInfo != other.legalInfo) return false
        if (groups != other.groups) return false

        return true
    }
}
