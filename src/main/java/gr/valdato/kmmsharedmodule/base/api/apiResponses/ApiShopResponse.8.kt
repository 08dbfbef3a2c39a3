package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList
import kotlinx.serialization.Serializable

/*
 * Shop details as returned by the API. Every field is optional; only menuNewType and
 * projectedDeliveryETA fall back to non-null defaults.
 */
@Serializable
data class ApiShopResponse(private var id: String? = null,
                           private var name: String? = null,
                           private var vanityUrl: String? = null,
                           private var phone: String? = null,
                           private var address: ApiAddress? = null,
                           private var takeAway: Boolean? = null,
                           private var card: Boolean? = null,
                           private var cash: Boolean? = null,
                           private var hasPosPaymentMethod: Boolean? = null,
                           private var available: Boolean? = null,
                           private var collectionType: Int? = null,
                           private var timeslots: ArrayList<ApiTimeSlot>? = null,
                           private var timetable: ArrayList<ApiTimeTable>? = null,
                           private var timetableV2: ArrayList<ApiTimeTableV2>? = null,
                           private var cuisineInfo: ArrayList<ApiCuisineInfoModel>? = null,
                           private var tasteInfo: ArrayList<ApiTasteInfoResponse>? = null,
                           private var groupings: ArrayList<String>? = null,
                           private var tagsByMerchant: ArrayList<ApiTasteInfoResponse>? = null,
                           private var timezone: String? = null,
                           private var minimumAllowedDeliveryOrderTotalPrice: Int? = null,
                           private var ratingOverall: Double? = null,
                           private var ratingCounter: Int? = null,
                           private var cuisines: String? = null,
                           private var productBuyLimit: Int? = null,
                           private var deliveryEstimationTime: Int? = null,
                           private var mainCuisineImage: String? = null,
                           private var createdAt: Int? = null,
                           private var isOpenForDelivery: Boolean? = null,
                           private var integrator: IntegratorModel? = null,
                           private var offerTypes: ArrayList<String>? = null,
                           private var offerStickers: ArrayList<String>? = null,
                           private var synergy: ApiSynergy? = null,
                           private var chain: String? = null,
                           private var beginBannedHour: Long? = null,
                           private var endBannedHour: Long? = null,
                           private var beginBannedDate: Long? = null,
                           private var endBannedDate: Long? = null,
                           private var logoImage: ApiImageResponse? = null,
                           private var backgroundImage: ApiImageResponse? = null,
                           private var isEligibleForMyoBoxaki: Boolean? = null,
                           private var loyaltyPointsToRedeemRate: Int? = null,
                           private var loyaltyRuleStepInEuroForRedemption: Int? = null,
                           private var isExclusive: Boolean? = null,
                           private var monitoringInfo: MonitoringInfo? = null,
                           private var cuisineIdsByMerchant: ArrayList<ApiCuisineByMerchantResponse>? = null,
                           private var promoCampaigns: ArrayList<String>? = null,
                           private var merchantConnected: Boolean? = null,
                           private var edenred: EdenredModel? = null,
                           private var deliveryFee: Int? = null,
                           private var businessVertical: String? = null,
                           private var isSuperMarket: Boolean? = null,
                           private var hasLoyaltyCard: Boolean? = null,
                           private var hasInvoiceOption: Boolean? = null,
                           private var isLoyaltyCardMandatoryForOrder: Boolean? = null,
                           private val phoneProductReplacement: Boolean? = null,
                           private val smartProductReplacement: Boolean? = null,
                           private val noProductReplacement: Boolean? = null,
                           private val isProductCommentsAllowed: Boolean? = null,
                           private val hasPlasticBagSelection: Boolean? = null,
                           private val disablePlasticBagSelection: Boolean? = null,
                           private val plasticBagPrice: Int? = null,
                           private val loyaltyCardLoginMethod: String? = null,
                           private var supermarketGroup: Int? = null,
                           private var hasVolumeMeasurement: Boolean? = null,
                           private var volumeMeasurementLimit: Double? = null,
                           private var resetTimestamp: Long? = null,
                           private var lastUserOrder: String? = null,
                           private var supportsTip: Boolean? = null,
                           private var daasAvailability: Boolean? = null,
                           private var daas: Boolean? = null,
                           private var hasTimeSlots: Boolean? = null,
                           private var info: String? = null,
                           private var delivery: Boolean? = null,
                           private var minimumAllowedTakeAwayOrderTotalPrice: Int? = null,
                           private var preparationEstimationTime: Int? = null,
                           private var daasAreaShippingTime: Int? = null,
                           private var registeredCampaigns: ArrayList<ApiCollectionCampaignResponse>? = null,
                           private var brands: ArrayList<String>? = null,
                           private var deliveryFeePriceThreshold: Int? = null,
                           private var deliveryFeePriceInfo: String? = null,
                           private var menuNewType: Boolean = true,
                           private var projectedDeliveryETA: Int = -1,
                           private var menuDisplay: String? = null,
                           private var taxNumber: String? = null,
                           private var legalInfo: ApiShopLegalInfoReponse? = null,
                           private var groups: ArrayList<String>? = null) : ApiResponse() {


    // Every field lacks a default and is non-null, so a cuisine entry missing any key, or sending
    // null for one, makes decoding of the whole enclosing shop response fail, not just this entry.
    @Serializable
    data class ApiCuisineInfoModel(private var _id: String,
                                   private var name: String,
                                   private var image: String,
                                   private var promoted: Boolean,
                                   private var showInAllCategories: Boolean,
                                   private var timeTable: ArrayList<ApiTimeTable>)

    // Wraps a single required Int rather than a bare number, so each weekday arrives as an object
    // with a code key.
    @Serializable
    data class Weekdays(private var code: Int)
    // All fields are required. validFrom and validTo are read as Long, so whole numbers beyond Int
    // range decode, but fractional values do not.
    @Serializable
    data class ApiTimeSlot(private var validFrom: Long,
                           private var validTo: Long,
                           private var remaining: Int,
                           private var name: String,
                           private var weekdays: ArrayList<Weekdays>)
    // begin and end are kept as raw strings. No time parsing happens at decode time, so any string
    // is accepted here.
    @Serializable
    data class ApiSlotInterval(private var begin: String, private var end: String)
    // dayOfWeek is a plain Int with no range check, so any integer decodes. The interval list is
    // required.
    @Serializable
    data class ApiTimeTable(private var dayOfWeek: Int,
                            private var timeSlotIntervals: ArrayList<ApiSlotInterval>)

    // Both ends are optional and default to null, unlike ApiSlotInterval, where both are required.
    @Serializable
    data class ApiTimeInterval(@Serializable var begin: String? = null,
                               @Serializable  var end: String? = null)
    // begin and end may be absent, but weekdays has no default, so a payload without it fails to
    // decode. An empty list is accepted.
    @Serializable
    data class ApiTimeTableV2(@Serializable var  begin: String? = null,
                              @Serializable  var end: String? = null,
                              @Serializable  var weekdays:List<String>  )

    // Used for both tasteInfo and tagsByMerchant on the shop. All four fields are required,
    // including a termsAndConditions list, which may be empty but not omitted.
    @Serializable
    data class ApiTasteInfoResponse(private var _id: String,
                                    private var name: String,
                                    private var imageUrl: String,
                                    private var termsAndConditions: ArrayList<ApiTermsAndConditions>)

    // text is required. link is optional and becomes null when absent.
    @Serializable
    data class ApiTermsAndConditions(private var text: String,
                                     private var link: String? = null)
    // Only type and card are required. If either is missing or null, decoding fails. The other
    // fields fall back to null when absent.
    @Serializable
    data class ApiSynergy(private var _id: String? = null,
                          private var type: String,
                          private var card: String,
                          private var email: String? = null,
                          private var password: String? = null,
                          private var isc: String? = null)



    // Every field is optional, so a partial campaign entry still decodes, with missing values left
    // null.
    @Serializable
    data class ApiCollectionCampaignResponse(private var _id: String? = null,
                                             private var name: String? = null,
                                             private var image: ApiImageInfo? = null,
                                             private var type: String? = null,
                                             private var collectionPageUrl: String? = null,
                                             private var promoCode: String? = null)




    // All fields are optional vals. They cannot be reassigned after decoding, only replaced
    // through copy.
    @Serializable
    data class ApiShopLegalInfoReponse(private val companyName: String? = null,
                                       private val provider: String? = null,
                                       private val contactInfo: String? = null,
                                       private val tipsInfo: String? = null,
                                       private val legalTerms: String? = null)





    // All fields are optional. weight is a Double, so both integer and fractional JSON numbers
    // decode into it.
    @Serializable
    data class ApiCuisineByMerchantResponse(private val merchantId: String? = null,
                                           private val cuisineId: String? = null,
                                           private val weight: Double? = null)

    // All fields are optional. location is nested and stays null when the key is absent, rather
    // than being an empty object.
    @Serializable
    data class ApiShopProfileContact(private val phone: String? = null,
                                     private val site: String? = null,
                                     private val email: String? = null,
                                     private val location: ApiShopProfileLocationResponse? = null)

    // lat and lng are independent nullables, so one can be present without the other. Callers must
    // not assume a full coordinate pair.
    @Serializable
    data class ApiShopProfileLocationResponse(private val lat: Double? = null,
                                              private val lng: Double? = null)
}
