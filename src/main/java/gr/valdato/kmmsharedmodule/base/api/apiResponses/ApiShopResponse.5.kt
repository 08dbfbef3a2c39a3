package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each as optional and a payload
 * missing any key still decodes, leaving that field at null, or at false or 0 for the two non-null
 * ones.
 */
@Serializable
class ApiShopResponse : ApiResponse() {

    private var id: String? = null
    private var name: String? = null
    private var vanityUrl: String? = null
    private var phone: String? = null
    var address: ApiAddress? = null
    private var takeAway: Boolean? = null
    var card: Boolean? = null
    var cash: Boolean? = null
    private var hasPosPaymentMethod: Boolean? = null
    var available: Boolean? = null
    var collectionType: Int? = null
    private var timeslots: ArrayList<ApiTimeSlot>? = null
    private var timetable: ArrayList<ApiTimeTable>? = null
    private var timetableV2: ArrayList<ApiTimeTableV2>? = null
    var cuisineInfo: ArrayList<ApiCuisineInfoModel>? = null
    private var tasteInfo: ArrayList<ApiTasteInfoResponse>? = null
    private var groupings: ArrayList<String>? = null
    private var tagsByMerchant: ArrayList<ApiTasteInfoResponse>? = null
    private var timezone: String? = null
    private var minimumAllowedDeliveryOrderTotalPrice: Int? = null
    private var ratingOverall: Double? = null
    private var ratingCounter: Int? = null
    var cuisines: String? = null
    private var productBuyLimit: Int? = null
    private var deliveryEstimationTime: Int? = null
    private var mainCuisineImage: String? = null
    var createdAt: Int? = null
    var isOpenForDelivery: Boolean? = null
    private var integrator: IntegratorModel? = null
    private var offerTypes: ArrayList<String>? = null
    private var offerStickers: ArrayList<String>? = null
    private var synergy: ApiSynergy? = null
    var chain: String? = null
    var beginBannedHour: Long? = null
    private var endBannedHour: Long? = null
    var beginBannedDate: Long? = null
    private var endBannedDate: Long? = null
    private var logoImage: ApiImageResponse? = null
    var backgroundImage: ApiImageResponse? = null
    var isEligibleForMyoBoxaki: Boolean? = null
    private var loyaltyPointsToRedeemRate: Int? = null
    private var loyaltyRuleStepInEuroForRedemption: Int? = null
    var isExclusive: Boolean? = null
    private var monitoringInfo: MonitoringInfo? = null
    var cuisineIdsByMerchant: ArrayList<ApiCuisineByMerchantResponse>? = null
    private var promoCampaigns: ArrayList<String>? = null
    private var merchantConnected: Boolean? = null
    private var edenred: EdenredModel? = null
    private var deliveryFee: Int? = null
    var businessVertical: String? = null
    var isSuperMarket: Boolean? = null
    private var hasLoyaltyCard: Boolean? = null
    private var hasInvoiceOption: Boolean? = null
    var isLoyaltyCardMandatoryForOrder: Boolean? = null
    /**
     * The next eight fields are val with a null initializer. kotlinx.serialization still assigns
     * them while decoding, but nothing else in this class can change them afterwards.
     */
    private val phoneProductReplacement: Boolean? = null
    private val smartProductReplacement: Boolean? = null
    private val noProductReplacement: Boolean? = null
    val isProductCommentsAllowed: Boolean? = null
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
    var daasAvailability: Boolean? = null
    var daas: Boolean? = null
    private var hasTimeSlots: Boolean? = null
    private var info: String? = null
    private var delivery: Boolean? = null
    private var minimumAllowedTakeAwayOrderTotalPrice: Int? = null
    private var preparationEstimationTime: Int? = null
    var daasAreaShippingTime: Int? = null
    private var registeredCampaigns: ArrayList<ApiCollectionCampaignResponse>? = null
    var brands: ArrayList<String>? = null
    private var deliveryFeePriceThreshold: Int? = null
    private var deliveryFeePriceInfo: String? = null
    /**
     * Kept non-null, unlike the rest, so readers never see null here; a missing key decodes to
     * false.
     */
    private var menuNewType: Boolean = false
    /**
     * Non-null like menuNewType; a missing key decodes to 0.
     */
    private var projectedDeliveryETA: Int = 0
    private var menuDisplay: String? = null
    private var taxNumber: String? = null
    private var legalInfo: ApiShopLegalInfoReponse? = null
    private var groups: ArrayList<String>? = null

    /**
     * Only hashCode is overridden here, so equality stays whatever ApiResponse or Any gives;
     * objects that hash alike need not compare equal. The hash reads every mutable field, so
     * changing any field after the object is placed in a HashSet or used as a HashMap key leaves
     * it filed under a stale bucket.
     */
    override fun hashCode(): Int {
        // A null field contributes 0, so a shop with every field null hashes to 0, the same as one
        // whose fields all happen to hash to 0.
        var result = id?.hashCode() ?: 0
        // Each step multiplies the running value by 31 and adds the next field's hash; Int
        // overflow wraps silently, which is expected. For two fields with hashes 3 and 5 the
        // result is 31 * 3 + 5 = 98.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (vanityUrl?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (takeAway?.hashCode() ?: 0)
        result = 31 * result + (card?.hashCode() ?: 0)
        result = 31 * result + (cash?.hashCode() ?: 0)
        result = 31 * result + (hasPosPaymentMethod?.hashCode() ?: 0)
        result = 31 * result + (available?.hashCode() ?: 0)
        result = 31 * result + (collectionType?.hashCode() ?: 0)
        // List fields hash by their contents in order, so two lists holding the same items in a
        // different order usually give different results, and element classes without their own
        // hashCode fall back to identity.
        result = 31 * result + (timeslots?.hashCode() ?: 0)
        result = 31 * result + (timetable?.hashCode() ?: 0)
        result = 31 * result + (timetableV2?.hashCode() ?: 0)
        result = 31 * result + (cuisineInfo?.hashCode() ?: 0)
        result = 31 * result + (tasteInfo?.hashCode() ?: 0)
        result = 31 * result + (groupings?.hashCode() ?: 0)
        result = 31 * result + (tagsByMerchant?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + (minimumAllowedDeliveryOrderTotalPrice?.hashCode() ?: 0)
        // Double hashes by its bit pattern, so 0.0 and -0.0 give different values even though they
        // compare equal numerically.
        result = 31 * result + (ratingOverall?.hashCode() ?: 0)
        result = 31 * result + (ratingCounter?.hashCode() ?: 0)
        result = 31 * result + (cuisines?.hashCode() ?: 0)
        result = 31 * result + (productBuyLimit?.hashCode() ?: 0)
        result = 31 * result + (deliveryEstimationTime?.hashCode() ?: 0)
        result = 31 * result + (mainCuisineImage?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (isOpenForDelivery?.hashCode() ?: 0)
        result = 31 * result + (integrator?.hashCode() ?: 0)
        result = 31 * result + (offerTypes?.hashCode() ?: 0)
        result = 31 * result + (offerStickers?.hashCode() ?: 0)
        result = 31 * result + (synergy?.hashCode() ?: 0)
        result = 31 * result + (chain?.hashCode() ?: 0)
        result = 31 * result + (beginBannedHour?.hashCode() ?: 0)
        result = 31 * result + (endBannedHour?.hashCode() ?: 0)
        result = 31 * result + (beginBannedDate?.hashCode() ?: 0)
        result = 31 * result + (endBannedDate?.hashCode() ?: 0)
        result = 31 * result + (logoImage?.hashCode() ?: 0)
        result = 31 * result + (backgroundImage?.hashCode() ?: 0)
        result = 31 * result + (isEligibleForMyoBoxaki?.hashCode() ?: 0)
        result = 31 * result + (loyaltyPointsToRedeemRate?.hashCode() ?: 0)
        result = 31 * result + (loyaltyRuleStepInEuroForRedemption?.hashCode() ?: 0)
        result = 31 * result + (isExclusive?.hashCode() ?: 0)
        result = 31 * result + (monitoringInfo?.hashCode() ?: 0)
        result = 31 * result + (cuisineIdsByMerchant?.hashCode() ?: 0)
        result = 31 * result + (promoCampaigns?.hashCode() ?: 0)
        result = 31 * result + (merchantConnected?.hashCode() ?: 0)
        result = 31 * result + (edenred?.hashCode() ?: 0)
        result = 31 * result + (deliveryFee?.hashCode() ?: 0)
        result = 31 * result + (businessVertical?.hashCode() ?: 0)
        result = 31 * result + (isSuperMarket?.hashCode() ?: 0)
        result = 31 * result + (hasLoyaltyCard?.hashCode() ?: 0)
        result = 31 * result + (hasInvoiceOption?.hashCode() ?: 0)
        result = 31 * result + (isLoyaltyCardMandatoryForOrder?.hashCode() ?: 0)
        result = 31 * result + (phoneProductReplacement?.hashCode() ?: 0)
        result = 31 * result + (smartProductReplacement?.hashCode() ?: 0)
        result = 31 * result + (noProductReplacement?.hashCode() ?: 0)
        result = 31 * result + (isProductCommentsAllowed?.hashCode() ?: 0)
        result = 31 * result + (hasPlasticBagSelection?.hashCode() ?: 0)
        result = 31 * result + (disablePlasticBagSelection?.hashCode() ?: 0)
        result = 31 * result + (plasticBagPrice?.hashCode() ?: 0)
        result = 31 * result + (loyaltyCardLoginMethod?.hashCode() ?: 0)
        result = 31 * result + (supermarketGroup?.hashCode() ?: 0)
        result = 31 * result + (hasVolumeMeasurement?.hashCode() ?: 0)
        result = 31 * result + (volumeMeasurementLimit?.hashCode() ?: 0)
        result = 31 * result + (resetTimestamp?.hashCode() ?: 0)
        result = 31 * result + (lastUserOrder?.hashCode() ?: 0)
        result = 31 * result + (supportsTip?.hashCode() ?: 0)
        result = 31 * result + (daasAvailability?.hashCode() ?: 0)
        result = 31 * result + (daas?.hashCode() ?: 0)
        result = 31 * result + (hasTimeSlots?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (delivery?.hashCode() ?: 0)
        result = 31 * result + (minimumAllowedTakeAwayOrderTotalPrice?.hashCode() ?: 0)
        result = 31 * result + (preparationEstimationTime?.hashCode() ?: 0)
        result = 31 * result + (daasAreaShippingTime?.hashCode() ?: 0)
        result = 31 * result + (registeredCampaigns?.hashCode() ?: 0)
        result = 31 * result + (brands?.hashCode() ?: 0)
        result = 31 * result + (deliveryFeePriceThreshold?.hashCode() ?: 0)
        result = 31 * result + (deliveryFeePriceInfo?.hashCode() ?: 0)
        // menuNewType and projectedDeliveryETA are non-null with defaults, so they need no null
        // fallback; a shop whose payload omits them hashes the same as one sending false and 0.
        result = 31 * result + menuNewType.hashCode()
        // An Int's hashCode is the value itself, so the raw value is added directly.
        result = 31 * result + projectedDeliveryETA
        result = 31 * result + (menuDisplay?.hashCode() ?: 0)
        result = 31 * result + (taxNumber?.hashCode() ?: 0)
        result = 31 * result + (legalInfo?.hashCode() ?: 0)
        // A field added to the class is left out of the hash until a matching line is added here,
        // and reordering these lines changes every computed value.
        result = 31 * result + (groups?.hashCode() ?: 0)
        return result
    }

}
