package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization treats each as optional and a key absent
 * from the payload leaves it null, false or 0 rather than failing the decode.
 */
@Serializable
class ApiShopResponse: ApiResponse() {

    /**
     * Most properties are mutable and nullable, so a decoded instance can be changed after parsing
     * and every reader must handle null.
     */
    var id: String?= null
    var name: String?= null
    var vanityUrl: String? = null
    var phone: String?= null
    var address: ApiAddress?= null
    var takeAway: Boolean?= null
    var card: Boolean?= null
    var cash: Boolean?= null
    var hasPosPaymentMethod: Boolean? = null
    var available: Boolean?= null
    var collectionType: Int? = null
    /**
     * ArrayList rather than List pins the decoded type to a mutable list that callers can change
     * in place.
     */
    var timeslots: ArrayList<ApiTimeSlot>?= null
    var timetable: ArrayList<ApiTimeTable>?= null
    var timetableV2: ArrayList<ApiTimeTableV2>? = null
    var cuisineInfo: ArrayList<ApiCuisineInfoModel>?= null
    var tasteInfo: ArrayList<ApiTasteInfoResponse>? = null
    var groupings: ArrayList<String>?= null
    var tagsByMerchant: ArrayList<ApiTasteInfoResponse>?= null
    var timezone: String?= null
    var minimumAllowedDeliveryOrderTotalPrice: Int?= null
    var ratingOverall: Double?= null
    var ratingCounter: Int?= null
    var cuisines: String?= null
    var productBuyLimit: Int?= null
    var deliveryEstimationTime: Int?= null
    var mainCuisineImage: String?= null
    var createdAt: Int?= null
    var isOpenForDelivery: Boolean?= null
    var integrator: IntegratorModel?= null
    var offerTypes: ArrayList<String>?= null
    var offerStickers: ArrayList<String>?= null
    var synergy: ApiSynergy? = null
    var chain: String?= null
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
     * These are val with defaults, so only deserialization can set them; code building an instance
     * by hand always sees null here.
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
     * Non-null with a default, unlike its neighbours: a missing key decodes as false, but an
     * explicit JSON null fails decoding unless the Json instance coerces input values.
     */
    var menuNewType: Boolean = false
    /**
     * A missing key decodes as 0, so 0 cannot be told apart from an absent value.
     */
    var projectedDeliveryETA: Int = 0
    var menuDisplay: String?= null
    var taxNumber: String?= null
    var legalInfo: ApiShopLegalInfoReponse?= null
    var groups: ArrayList<String>?= null

    /**
     * Lists every declared property by hand; a property added to the class is missing from this
     * output until it is added here too.
     */
    override fun toString(): String {
        return "ApiShopResponse(id=$id, name=$name, vanityUrl=$vanityUrl, phone=$phone, address=$address, takeAway=$takeAway, card=$card, cash=$cash, hasPosPaymentMethod=$hasPosPaymentMethod, available=$available, collectionType=$collectionType, timeslots=$timeslots, timetable=$timetable, timetableV2=$timetableV2, cuisineInfo=$cuisineInfo, tasteInfo=$tasteInfo, groupings=$groupings, tagsByMerchant=$tagsByMerchant, timezone=$timezone, minimumAllowedDeliveryOrderTotalPrice=$minimumAllowedDeliveryOrderTotalPrice, ratingOverall=$ratingOverall, ratingCounter=$ratingCounter, cuisines=$cuisines, productBuyLimit=$productBuyLimit, deliveryEstimationTime=$deliveryEstimationTime, mainCuisineImage=$mainCuisineImage, createdAt=$createdAt, isOpenForDelivery=$isOpenForDelivery, integrator=$integrator, offerTypes=$offerTypes, offerStickers=$offerStickers, synergy=$synergy, chain=$chain, beginBannedHour=$beginBannedHour, endBannedHour=$endBannedHour, beginBannedDate=$beginBannedDate, endBannedDate=$endBannedDate, logoImage=$logoImage, backgroundImage=$backgroundImage, isEligibleForMyoBoxaki=$isEligibleForMyoBoxaki, loyaltyPointsToRedeemRate=$loyaltyPointsToRedeemRate, loyaltyRuleStepInEuroForRedemption=$loyaltyRuleStepInEuroForRedemption, isExclusive=$isExclusive, monitoringInfo=$monitoringInfo, cuisineIdsByMerchant=$cuisineIdsByMerchant, promoCampaigns=$promoCampaigns, merchantConnected=$merchantConnected, edenred=$edenred, deliveryFee=$deliveryFee, businessVertical=$businessVertical, isSuperMarket=$isSuperMarket, hasLoyaltyCard=$hasLoyaltyCard, hasInvoiceOption=$hasInvoiceOption, isLoyaltyCardMandatoryForOrder=$isLoyaltyCardMandatoryForOrder, phoneProductReplacement=$phoneProductReplacement, smartProductReplacement=$smartProductReplacement, noProductReplacement=$noProductReplacement, isProductCommentsAllowed=$isProductCommentsAllowed, hasPlasticBagSelection=$hasPlasticBagSelection, disablePlasticBagSelection=$disablePlasticBagSelection, plasticBagPrice=$plasticBagPrice, loyaltyCardLoginMethod=$loyaltyCardLoginMethod, supermarketGroup=$supermarketGroup, hasVolumeMeasurement=$hasVolumeMeasurement, volumeMeasurementLimit=$volumeMeasurementLimit, resetTimestamp=$resetTimestamp, lastUserOrder=$lastUserOrder, supportsTip=$supportsTip, daasAvailability=$daasAvailability, daas=$daas, hasTimeSlots=$hasTimeSlots, info=$info, delivery=$delivery, minimumAllowedTakeAwayOrderTotalPrice=$minimumAllowedTakeAwayOrderTotalPrice, preparationEstimationTime=$preparationEstimationTime, daasAreaShippingTime=$daasAreaShippingTime, registeredCampaigns=$registeredCampaigns, brands=$brands, deliveryFeePriceThreshold=$deliveryFeePriceThreshold, deliveryFeePriceInfo=$deliveryFeePriceInfo, menuNewType=$menuNewType, projectedDeliveryETA=$projectedDeliveryETA, menuDisplay=$menuDisplay, taxNumber=$taxNumber, legalInfo=$legalInfo, groups=$groups)"
    }

    /**
     * Nested class, so its serial name and type are qualified by ApiShopResponse; moving it out
     * changes its serializer's name.
     */
    @Serializable
    class ApiSynergy() {

        var customerServicePhoneNumber: String?= null
        var customerServicePhoneNumberImage: String?= null

        override fun toString(): String {
            return "ApiSynergy(customerServicePhoneNumber=$customerServicePhoneNumber, customerServicePhoneNumberImage=$customerServicePhoneNumberImage)"
        }

    }

}

/**
 * Not a subclass of ApiResponse, unlike the sibling models here, so it carries none of that base
 * class's fields.
 */
@Serializable
class ApiShopLegalInfoReponse() {

    var contactTheProvider: String? = null
    var registeredAddress: String? = null
    var outOfCourtSettlement: String? = null

    override fun toString(): String {
        return "ApiShopLegalInfoReponse(contactTheProvider=$contactTheProvider, registeredAddress=$registeredAddress, outOfCourtSettlement=$outOfCourtSettlement)"
    }
}

/**
 * Used for both tasteInfo and tagsByMerchant, so those two lists decode to the same shape.
 */
@Serializable
class ApiTasteInfoResponse(): ApiResponse() {

    var id: String?= null
    var title: String?= null

    override fun toString(): String {
        return "ApiTasteInfoResponse(id=$id, title=$title)"
    }

}

@Serializable
class ApiCuisineInfoModel(): ApiResponse() {

    var id: String?= null
    var title: String?= null

    override fun toString(): String {
        return "ApiCuisineInfoModel(id=$id, title=$title)"
    }

}

/**
 * Has no toString override, so the address entry in ApiShopResponse.toString prints the default
 * class name and hash, not its fields.
 */
@Serializable
class ApiAddress(): ApiResponse() {

    var street: String?= null
    var streetNo: String?= null
    var city: ApiCity?= null
    var country: ApiCountry?= null
    var district: ApiDistrict?= null
    var extra: String?= null
}
