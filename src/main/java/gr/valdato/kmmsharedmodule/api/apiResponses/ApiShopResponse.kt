/*
 * Models a shop record from the API as kotlinx.serialization data classes, so a decoder can build
 * an ApiShopResponse and its nested timetable, taste, synergy, cuisine and profile records
 * straight from a payload. Nearly every top-level property is optional with a null default, so a
 * payload missing a key still decodes, while several nested classes have required fields that must
 * be present. Property types such as ApiAddress, IntegratorModel and EdenredModel need serializers
 * of their own for the generated serializer to compile.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiShopResponse(
    var id: String? = null,
    var name: String? = null,
    var vanityUrl: String? = null,
    var phone: String? = null,
    var address: ApiAddress? = null,
    var takeAway: Boolean? = null,
    var card: Boolean? = null,
    var cash: Boolean? = null,
    var hasPosPaymentMethod: Boolean? = null,
    var available: Boolean? = null,
    var collectionType: Int? = null,
    var timeslots: ArrayList<ApiTimeSlot>? = null,
    var timetable: ArrayList<ApiTimeTable>? = null,
    var timetableV2: ArrayList<ApiTimeTableV2>? = null,
    var cuisineInfo: ArrayList<ApiCuisineInfoModel>? = null,
    var tasteInfo: ArrayList<ApiTasteInfoResponse>? = null,
    var groupings: ArrayList<String>? = null,
    var tagsByMerchant: ArrayList<ApiTasteInfoResponse>? = null,
    var timezone: String? = null,
    var minimumAllowedDeliveryOrderTotalPrice: Int? = null,
    var ratingOverall: Double? = null,
    var ratingCounter: Int? = null,
    var cuisines: String? = null,
    var productBuyLimit: Int? = null,
    var deliveryEstimationTime: Int? = null,
    var mainCuisineImage: String? = null,
    var createdAt: Int? = null,
    var isOpenForDelivery: Boolean? = null,
    var integrator: IntegratorModel? = null,
    var offerTypes: ArrayList<String>? = null,
    var offerStickers: ArrayList<String>? = null,
    var synergy: ApiSynergy? = null,
    var chain: String? = null,
    var beginBannedHour: Long? = null,
    var endBannedHour: Long? = null,
    var beginBannedDate: Long? = null,
    var endBannedDate: Long? = null,
    var logoImage: ApiImageResponse? = null,
    var backgroundImage: ApiImageResponse? = null,
    var isEligibleForMyoBoxaki: Boolean? = null,
    var loyaltyPointsToRedeemRate: Int? = null,
    var loyaltyRuleStepInEuroForRedemption: Int? = null,
    var isExclusive: Boolean? = null,
    var monitoringInfo: MonitoringInfo? = null,
    var cuisineIdsByMerchant: ArrayList<ApiCuisineByMerchantResponse>? = null,
    var promoCampaigns: ArrayList<String>? = null,
    var merchantConnected: Boolean? = null,
    var edenred: EdenredModel? = null,
    var deliveryFee: Int? = null,
    var businessVertical : String? = null,
    var isSuperMarket : Boolean? = null,
    var hasLoyaltyCard : Boolean? = null,
    var hasInvoiceOption : Boolean? = null,
    var isLoyaltyCardMandatoryForOrder : Boolean? = null,
    val phoneProductReplacement: Boolean? = null,
    val smartProductReplacement: Boolean? = null,
    val noProductReplacement: Boolean? = null,
    val isProductCommentsAllowed: Boolean? = null,
    val hasPlasticBagSelection: Boolean? = null,
    val disablePlasticBagSelection: Boolean? = null,
    val plasticBagPrice: Int? = null,
    val loyaltyCardLoginMethod: String? = null,
    var supermarketGroup: Int? = null,
    var hasVolumeMeasurement: Boolean? = null,
    var volumeMeasurementLimit: Double? = null,
    var resetTimestamp: Long? = null,
    var lastUserOrder: String? = null,
    var supportsTip: Boolean? = null,
    var daasAvailability: Boolean? = null,
    var daas: Boolean? = null,
    var hasTimeSlots: Boolean? = null,
    var info: String? = null,
    var delivery: Boolean? = null,
    var minimumAllowedTakeAwayOrderTotalPrice: Int? = null,
    var preparationEstimationTime: Int? = null,
    var daasAreaShippingTime: Int? = null,
    var registeredCampaigns: ArrayList<ApiCollectionCampaignResponse>? = null,
    var brands: ArrayList<String>? = null,
    var deliveryFeePriceThreshold: Int? = null,
    var deliveryFeePriceInfo: String? = null,
    var menuNewType: Boolean = false,
    var projectedDeliveryETA: Int = 0,
    var menuDisplay: String? = null,
    var taxNumber: String? = null,
    var legalInfo: ApiShopLegalInfoReponse? = null,
    var groups: ArrayList<String>? = null,
    var cuisineIds: ArrayList<String>? = null,
    @SerialName("tagIds") var tags: ArrayList<String>? = null,
    var logo: ApiImageResponse? = null,
    var mobileImage: ApiImageResponse? = null
) : ApiResponse {

    // The empty companion lets extension functions and properties be declared on
    // ApiShopResponse.Companion.
    companion object

    // code has no default, so decoding fails if its key is absent.
    @Serializable
    data class Weekdays(var code: Int)

    @Serializable
    data class ApiSlotInterval(var begin: String, var end: String)

    // Both fields are required. A timetable entry lacking dayOfWeek or timeSlotIntervals makes
    // decoding of the whole shop fail, unlike the optional top-level fields.
    @Serializable
    data class ApiTimeTable(var dayOfWeek: Int,
                            var timeSlotIntervals: ArrayList<ApiSlotInterval>)

    @Serializable
    data class ApiTimeInterval(var begin: String? = null,
                               var end: String? = null)

    // begin and end fall back to null, but weekdays must be present. It is a read-only List rather
    // than the ArrayList used elsewhere.
    @Serializable
    data class ApiTimeTableV2(var begin: String? = null,
                              var end: String? = null,
                              var weekdays: List<String>)

    // Every field is required, so one incomplete entry in tasteInfo or tagsByMerchant aborts the
    // enclosing decode. This same type serves both lists.
    @Serializable
    data class ApiTasteInfoResponse(var _id: String,
                                    var name: String,
                                    var imageUrl: String,
                                    var termsAndConditions: ArrayList<ApiTermsAndConditions>)

    @Serializable
    data class ApiTermsAndConditions(var text: String,
                                     var link: String? = null)

    // type and card must be present. The remaining fields become null when their keys are absent.
    @Serializable
    data class ApiSynergy(var _id: String? = null,
                          var type: String,
                          var card: String,
                          var email: String? = null,
                          var password: String? = null,
                          var isc: String? = null)

    // Element type of cuisineIdsByMerchant. Every field defaults to null, so partial entries still
    // decode.
    @Serializable
    data class ApiCuisineByMerchantResponse(val merchantId: String? = null,
                                           val cuisineId: String? = null,
                                           val weight: Double? = null)

    // location is decoded as a nested object of type ApiShopProfileLocationResponse rather than as
    // flat fields.
    @Serializable
    data class ApiShopProfileContact(val phone: String? = null,
                                     val site: String? = null,
                                     val email: String? = null,
                                     val location: ApiShopProfileLocationResponse? = null)

    // lat and lng are optional independently, so a location can decode with only one coordinate
    // set.
    @Serializable
    data class ApiShopProfileLocationResponse(val lat: Double? = null,
                                              val lng: Double? = null)
}
