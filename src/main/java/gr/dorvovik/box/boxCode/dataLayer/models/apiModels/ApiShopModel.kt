/*
 * Holds one shop's data as Gson maps it from an API payload: flags for ordering, payment, delivery
 * and loyalty, plus images, ratings and weekly opening hours. Gson fills the fields by reflection,
 * and any key missing from the payload keeps its initializer, so almost every field reads null
 * until a payload sets it. A few properties are renamed from their JSON keys with SerializedName.
 * The only derived value, company, reads through the nested integrator, and the two nested data
 * classes describe each day's open flag and its working-hour ranges.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ApiDeliveryFeeResponse
import gr.dorvovik.box.boxCode.models.ApiTimeSlot

class ApiShopModel {
    var sortingWeights: HashMap<String, Double>? = null
    var isExclusive: Boolean? = null
    var isSuperMarket: Boolean? = null
    var isBoosted: Boolean? = null
    var lastUserOrder: String? = null
    var resetTimestamp: Long? = null
    var loyaltyPointsToRedeemRate: Int? = null
    var loyaltyRuleStepInEuroForRedemption: Int? = null
    /**
     * The setter is private, so Kotlin callers can only read this value; Gson still writes it,
     * because it sets the backing field directly. The same holds for the other private-set fields
     * below.
     */
    var noProductReplacement: Boolean? = null
        private set
    var phoneProductReplacement: Boolean? = null
        private set
    var smartProductReplacement: Boolean? = null
        private set
    var deliveryEstimationTime: String? = null
    var hasInvoiceOption: Boolean? = null
    var supportsTip: Boolean? = null
    var minimumAllowedDeliveryOrderTotalPrice: Int? = null
    var plasticBagPrice: Int? = null
        private set
    var hasPlasticBagSelection: Boolean? = null
        private set
    var disablePlasticBagSelection: Boolean? = null
        private set
    /**
     * This is the only scalar field here that is not nullable. It stays -1 when the payload has no
     * such key, so a reader must treat -1 as meaning no estimate, not as a number of minutes.
     */
    var projectedDeliveryETA: Int = -1
    var isOpenForDelivery: Boolean? = null
    var brands: ArrayList<String>? = null
    var daasAreaShippingTime: Int? = null
    var daasAvailability: Boolean? = null
    var beginBannedDate: Long? = null
    var endBannedDate: Long? = null
    var promoCampaigns: ArrayList<String>? = null
    var businessVertical: String? = null
    var monitoringInfo: MonitoringInfo? = null
    var name: String? = null
    var available: Boolean? = null
    var cuisines: String? = null
    var menuDisplay: String? = null
    var collectionType: Int? = null
    var groupings: ArrayList<String>? = null
    var deliveryFees: ArrayList<ApiDeliveryFeeResponse>? = null
    var cuisineIdsByMerchant: ArrayList<ApiCuisineByMerchantModel>? = null
    var chain: String? = null
    var supermarketGroup: Int? = null
    var address: ApiAddressModel? = null
    var _id: String? = null
    var phone: String? = null
    var beginBannedHour: Long? = null
    var endBannedHour: Long? = null
    var delivery: Boolean? = null
    var takeAway: Boolean? = null
    var tagsByMerchant: Array<ApiTasteModel>? = null
    var createdAt: Int? = null
    var offerTypes: Array<String>? = null
    var offerStickers: Array<String>? = null
    var minimumAllowedTakeAwayOrderTotalPrice: Int? = null
    var info: String? = null
    var preparationEstimationTime: Int? = null
    var productBuyLimit: Int? = null
    var legalInfo: ApiShopLegalInfoModel? = null
    /**
     * Filled from the JSON key tagIds. Code that uses tasteInfo therefore reads the tag list, not
     * a field named tasteInfo in the payload.
     */
    @SerializedName("tagIds")
    var tasteInfo: Array<ApiTasteInfoModel>? = null
    var ratingOverall: Double? = null
    var ratingCounter: Int? = null
    var volumeMeasurementLimit: Double? = null
    var isProductCommentsAllowed: Boolean? = null
    var card: Boolean? = null
    var cash: Boolean? = null
    var integrator: IntegratorModel? = null
    var timeslots: ArrayList<ApiTimeSlot>? = null
    var isEligibleForMyoBoxaki: Boolean? = null
    var hasVolumeMeasurement: Boolean? = null
    var daas: Boolean? = null
    var hasTimeSlots: Boolean? = null
    var hasLoyaltyCard: Boolean? = null
    var hasPosPaymentMethod: Boolean? = null
    var taxNumber: String? = null
    var merchantConnected: Boolean? = null
    var isLoyaltyCardMandatoryForOrder: Boolean? = null
    var loyaltyCardLoginMethod: String? = null
        private set
    var registeredCampaigns: ArrayList<ApiCollectionCampaignModel>? = null
    var isDaasAreaAvailable: Boolean? = null
    var timetableV2: ArrayList<ApiTimeTableV2>? = null
    /**
     * The logo key maps to logoImage here, and mobileImage maps to backgroundImage two lines down.
     * Renaming either property keeps the mapping, but changing the annotation string breaks it.
     */
    @SerializedName("logo")
    var logoImage: ApiImageModel? = null
    @SerializedName("mobileImage")
    var backgroundImage: ApiImageModel? = null
    @SerializedName("vanity_url")
    var vanityUrl: String? = null
    @SerializedName("groups")
    var groups: ArrayList<String>? = null
    /**
     * Computed on each read and never stored. It is null when integrator is null or when the
     * integrator has no company.
     */
    val company: String?
        get() = integrator?.company

    /**
     * Describes one day of the weekly timetable. The day name, an open flag and that day's list of
     * working-hour ranges each default to null.
     */
    data class ApiTimeTableV2(
        var day: String? = null,
        var isOpen: Boolean? = null,
        var workingHoursArray: ArrayList<ApiTimeTable>? = null
    )

    /**
     * Describes one opening range as separate hour and minute fields for the start and end of
     * delivery. _id defaults to an empty string, not null, so it is never null after construction.
     */
    data class ApiTimeTable(
        var _id: String = "",
        var openingDeliveryHour: Int? = null,
        var openingDeliveryMinute: Int? = null,
        var closingDeliveryHour: Int? = null,
        var closingDeliveryMinute: Int? = null,
        var day: Boolean? = null
    )
}
