package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Every field is nullable or has a default, so kotlinx.serialization can decode a payload that
 * omits any key; a missing key keeps the initializer value instead of failing.
 */
@Serializable
class ApiShopResponse : ApiResponse() {

    private var id: String? = null
    private var name: String? = null
    private var vanityUrl: String? = null
    private var phone: String? = null
    private var address: ApiAddress? = null
    private var takeAway: Boolean? = null
    private var card: Boolean? = null
    private var cash: Boolean? = null
    private var hasPosPaymentMethod: Boolean? = null
    private var available: Boolean? = null
    private var collectionType: Int? = null

    private var timeslots: ArrayList<ApiTimeSlot>? = null
    private var timetable: ArrayList<ApiTimeTable>? = null
    private var timetableV2: ArrayList<ApiTimeTableV2>? = null
    private var cuisineInfo: ArrayList<ApiCuisineInfoModel>? = null
    private var tasteInfo: ArrayList<ApiTasteInfoResponse>? = null
    private var groupings: ArrayList<String>? = null
    private var tagsByMerchant: ArrayList<ApiTasteInfoResponse>? = null
    private var timezone: String? = null

    private var minimumAllowedDeliveryOrderTotalPrice: Int? = null
    private var ratingOverall: Double? = null
    private var ratingCounter: Int? = null
    private var cuisines: String? = null
    private var productBuyLimit: Int? = null
    private var deliveryEstimationTime: Int? = null
    private var mainCuisineImage: String? = null
    private var createdAt: Int? = null
    private var isOpenForDelivery: Boolean? = null
    private var integrator: IntegratorModel? = null
    private var offerTypes: ArrayList<String>? = null
    private var offerStickers: ArrayList<String>? = null
    private var synergy: ApiSynergy? = null
    private var chain: String? = null
    private var beginBannedHour: Long? = null
    private var endBannedHour: Long? = null
    private var beginBannedDate: Long? = null
    private var endBannedDate: Long? = null
    private var logoImage: ApiImageResponse? = null
    private var backgroundImage: ApiImageResponse? = null
    private var isEligibleForMyoBoxaki: Boolean? = null
    private var loyaltyPointsToRedeemRate: Int? = null
    private var loyaltyRuleStepInEuroForRedemption: Int? = null
    private var isExclusive: Boolean? = null
    private var monitoringInfo: MonitoringInfo? = null
    private var cuisineIdsByMerchant: ArrayList<ApiCuisineByMerchantResponse>? = null
    private var promoCampaigns: ArrayList<String>? = null
    private var merchantConnected: Boolean? = null
    private var edenred: EdenredModel? = null
    private var deliveryFee: Int? = null
    private var businessVertical: String? = null
    private var isSuperMarket: Boolean? = null
    private var hasLoyaltyCard: Boolean? = null
    private var hasInvoiceOption: Boolean? = null
    private var isLoyaltyCardMandatoryForOrder: Boolean? = null
    /**
     * These are val with initializers, so only decoding sets them; nothing in this class can
     * assign them afterwards.
     */
    private val phoneProductReplacement: Boolean? = null
    private val smartProductReplacement: Boolean? = null
    private val noProductReplacement: Boolean? = null
    private val isProductCommentsAllowed: Boolean? = null
    private val hasPlasticBagSelection: Boolean? = null
    private val disablePlasticBagSelection: Boolean? = null
    private val plasticBagPrice: Int? = null
    private val loyaltyCardLoginMethod: String? = null
    private var supermarketGroup: Int? = null
    private var hasVolumeMeasurement: Boolean? = null
    private var volumeMeasurementLimit: Double? = null
    private var resetTimestamp: Long? = null
    private var lastUserOrder: String? = null
    private var supportsTip: Boolean? = null
    private var daasAvailability: Boolean? = null
    private var daas: Boolean? = null
    private var hasTimeSlots: Boolean? = null
    private var info: String? = null
    private var delivery: Boolean? = null
    private var minimumAllowedTakeAwayOrderTotalPrice: Int? = null
    private var preparationEstimationTime: Int? = null
    private var daasAreaShippingTime: Int? = null
    private var registeredCampaigns: ArrayList<ApiCollectionCampaignResponse>? = null
    private var brands: ArrayList<String>? = null
    private var deliveryFeePriceThreshold: Int? = null
    private var deliveryFeePriceInfo: String? = null
    /**
     * Unlike the other flags this is non-null and defaults to true, so a response without the key
     * reads as true.
     */
    private var menuNewType: Boolean = true
    /**
     * When the key is absent this stays -1, not null, so code reading it must treat a negative
     * value as "no estimate" rather than a real time.
     */
    private var projectedDeliveryETA: Int = -1
    private var menuDisplay: String? = null
    private var taxNumber: String? = null
    private var legalInfo: ApiShopLegalInfoReponse? = null
    private var groups: ArrayList<String>? = null

    /**
     * Declares no properties, so decoding maps a "synergy" object to an empty instance and any
     * keys inside it find no matching property.
     */
    @Serializable
    class ApiSynergy

    /**
     * Its day is nullable while ApiTimeTableV2 defaults day to 0, so the two lists differ when the
     * key is absent.
     */
    @Serializable
    class ApiTimeTable {
        var from: String? = null
        var to: String? = null
        var day: Int? = null
    }

    @Serializable
    class ApiTimeTableV2 {
        /**
         * Defaults to 0 when the key is absent, so a missing day cannot be told apart from a day
         * actually sent as 0.
         */
        var day: Int = 0
        var start: String? = null
        var end: String? = null
    }

}
