package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Each constructor property is one serial element, indexed from 0 in declaration order (id is 0,
 * groups is 85). Reordering, inserting or removing a property shifts every later index, so the
 * serializer table and the write calls must be renumbered to match.
 */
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
        var timeslots: java.util.ArrayList<ApiTimeSlot>? = null,
        var timetable: java.util.ArrayList<ApiTimeTable>? = null,
        var timetableV2: java.util.ArrayList<ApiTimeTableV2>? = null,
        var cuisineInfo: java.util.ArrayList<ApiCuisineInfoModel>? = null,
        var tasteInfo: java.util.ArrayList<ApiTasteInfoResponse>? = null,
        var groupings: java.util.ArrayList<String>? = null,
        var tagsByMerchant: java.util.ArrayList<ApiTasteInfoResponse>? = null,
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
        var offerTypes: java.util.ArrayList<String>? = null,
        var offerStickers: java.util.ArrayList<String>? = null,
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
        var cuisineIdsByMerchant: java.util.ArrayList<ApiCuisineByMerchantResponse>? = null,
        var promoCampaigns: java.util.ArrayList<String>? = null,
        var merchantConnected: Boolean? = null,
        var edenred: EdenredModel? = null,
        var deliveryFee: Int? = null,
        var businessVertical: String? = null,
        var isSuperMarket: Boolean? = null,
        var hasLoyaltyCard: Boolean? = null,
        var hasInvoiceOption: Boolean? = null,
        var isLoyaltyCardMandatoryForOrder: Boolean? = null,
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
        var registeredCampaigns: java.util.ArrayList<ApiCollectionCampaignResponse>? = null,
        var brands: java.util.ArrayList<String>? = null,
        var deliveryFeePriceThreshold: Int? = null,
        var deliveryFeePriceInfo: String? = null,
        var menuNewType: Boolean = true,
        var projectedDeliveryETA: Int = -1,
        var menuDisplay: String? = null,
        var taxNumber: String? = null,
        var legalInfo: ApiShopLegalInfoReponse? = null,
        var groups: java.util.ArrayList<String>? = null,
) : ApiResponse() {

    // Holds the shared list serializers and the element writer. Both depend on the property order
    // of the constructor above.
    companion object {
        // Serializers of the list properties, indexed by element index; other slots stay null
        @Suppress("UNCHECKED_CAST")
        private val childSerializers: Array<KSerializer<Any>?> = arrayOfNulls<KSerializer<*>>(86).also {
            // Slots 11 to 17 match timeslots, timetable, timetableV2, cuisineInfo, tasteInfo,
            // groupings and tagsByMerchant. A slot that is off by one would pair a list with the
            // wrong element serializer, for example reading ApiTimeTable data as ApiTimeSlot.
            it[11] = ListSerializer(ApiTimeSlot.serializer())
            it[12] = ListSerializer(ApiTimeTable.serializer())
            it[13] = ListSerializer(ApiTimeTableV2.serializer())
            it[14] = ListSerializer(ApiCuisineInfoModel.serializer())
            it[15] = ListSerializer(ApiTasteInfoResponse.serializer())
            it[16] = ListSerializer(String.serializer())
            it[17] = ListSerializer(ApiTasteInfoResponse.serializer())
            // Slots 29 and 30 are offerTypes and offerStickers. Both are lists of String.
            it[29] = ListSerializer(String.serializer())
            it[30] = ListSerializer(String.serializer())
            // Slot 44 is cuisineIdsByMerchant and slot 45 is promoCampaigns. Slots 31 to 43 stay
            // null because those elements use their own serializers directly in the writer.
            it[44] = ListSerializer(ApiCuisineByMerchantResponse.serializer())
            it[45] = ListSerializer(String.serializer())
            // Slots 76, 77 and 85 are registeredCampaigns, brands and groups. The array size of 86
            // is the last index, 85, plus one. A new list property placed past index 85 needs a
            // larger array, or the assignment throws an index-out-of-bounds error.
            it[76] = ListSerializer(ApiCollectionCampaignResponse.serializer())
            it[77] = ListSerializer(String.serializer())
            it[85] = ListSerializer(String.serializer())
        } as Array<KSerializer<Any>?>

        // --- The code below is generated by kotlinx.serialization compiler plugin ---
        @JvmStatic
        internal fun `write$Self`(self: ApiShopResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // serialize super class
            ApiResponse.`write$Self`(self, output, serialDesc)
            // The table is read once into a local, and every list element below indexes it. The
            // write for a list slot that was never filled fails with a NullPointerException on the
            // !! dereference.
            val serializers = childSerializers
            // A nullable property is written when it is non-null, or when the encoder asks for
            // default values to be included. When left null, the key is omitted rather than
            // written as null, so a reader falls back to the null default.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null) output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.id)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != null) output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.name)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.vanityUrl != null) output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.vanityUrl)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.phone != null) output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.phone)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.address != null) output.encodeNullableSerializableElement(serialDesc, 4, ApiAddress.serializer(), self.address)
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.takeAway != null) output.encodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), self.takeAway)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.card != null) output.encodeNullableSerializableElement(serialDesc, 6, Boolean.serializer(), self.card)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.cash != null) output.encodeNullableSerializableElement(serialDesc, 7, Boolean.serializer(), self.cash)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.hasPosPaymentMethod != null) output.encodeNullableSerializableElement(serialDesc, 8, Boolean.serializer(), self.hasPosPaymentMethod)
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.available != null) output.encodeNullableSerializableElement(serialDesc, 9, Boolean.serializer(), self.available)
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.collectionType != null) output.encodeNullableSerializableElement(serialDesc, 10, Int.serializer(), self.collectionType)
            // The !! holds only because index 11 was filled in the table. The same rule applies to
            // every serializers[n]!! below.
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.timeslots != null) output.encodeNullableSerializableElement(serialDesc, 11, serializers[11]!!, self.timeslots)
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.timetable != null) output.encodeNullableSerializableElement(serialDesc, 12, serializers[12]!!, self.timetable)
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.timetableV2 != null) output.encodeNullableSerializableElement(serialDesc, 13, serializers[13]!!, self.timetableV2)
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.cuisineInfo != null) output.encodeNullableSerializableElement(serialDesc, 14, serializers[14]!!, self.cuisineInfo)
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.tasteInfo != null) output.encodeNullableSerializableElement(serialDesc, 15, serializers[15]!!, self.tasteInfo)
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.groupings != null) output.encodeNullableSerializableElement(serialDesc, 16, serializers[16]!!, self.groupings)
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.tagsByMerchant != null) output.encodeNullableSerializableElement(serialDesc, 17, serializers[17]!!, self.tagsByMerchant)
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.timezone != null) output.encodeNullableSerializableElement(serialDesc, 18, String.serializer(), self.timezone)
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.minimumAllowedDeliveryOrderTotalPrice != null) output.encodeNullableSerializableElement(serialDesc, 19, Int.serializer(), self.minimumAllowedDeliveryOrderTotalPrice)
            // ratingOverall goes through the Double serializer, so a fractional rating such as 4.5
            // keeps its fraction. The Int elements would not.
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.ratingOverall != null) output.encodeNullableSerializableElement(serialDesc, 20, Double.serializer(), self.ratingOverall)
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.ratingCounter != null) output.encodeNullableSerializableElement(serialDesc, 21, Int.serializer(), self.ratingCounter)
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.cuisines != null) output.encodeNullableSerializableElement(serialDesc, 22, String.serializer(), self.cuisines)
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.productBuyLimit != null) output.encodeNullableSerializableElement(serialDesc, 23, Int.serializer(), self.productBuyLimit)
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.deliveryEstimationTime != null) output.encodeNullableSerializableElement(serialDesc, 24, Int.serializer(), self.deliveryEstimationTime)
            if (output.shouldEncodeElementDefault(serialDesc, 25) || self.mainCuisineImage != null) output.encodeNullableSerializableElement(serialDesc, 25, String.serializer(), self.mainCuisineImage)
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.createdAt != null) output.encodeNullableSerializableElement(serialDesc, 26, Int.serializer(), self.createdAt)
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.isOpenForDelivery != null) output.encodeNullableSerializableElement(serialDesc, 27, Boolean.serializer(), self.isOpenForDelivery)
            if (output.shouldEncodeElementDefault(serialDesc, 28) || self.integrator != null) output.encodeNullableSerializableElement(serialDesc, 28, IntegratorModel.serializer(), self.integrator)
            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.offerTypes != null) output.encodeNullableSerializableElement(serialDesc, 29, serializers[29]!!, self.offerTypes)
            if (output.shouldEncodeElementDefault(serialDesc, 30) || self.offerStickers != null) output.encodeNullableSerializableElement(serialDesc, 30, serializers[30]!!, self.offerStickers)
            if (output.shouldEncodeElementDefault(serialDesc, 31) || self.synergy != null) output.encodeNullableSerializableElement(serialDesc, 31, ApiSynergy.serializer(), self.synergy)
            if (output.shouldEncodeElementDefault(serialDesc, 32) || self.chain != null) output.encodeNullableSerializableElement(serialDesc, 32, String.serializer(), self.chain)
            // The four banned hour and date values use the Long serializer. Values above the Int
            // range, such as millisecond timestamps, fit here, but they would not fit the Int
            // fields such as createdAt.
            if (output.shouldEncodeElementDefault(serialDesc, 33) || self.beginBannedHour != null) output.encodeNullableSerializableElement(serialDesc, 33, Long.serializer(), self.beginBannedHour)
            if (output.shouldEncodeElementDefault(serialDesc, 34) || self.endBannedHour != null) output.encodeNullableSerializableElement(serialDesc, 34, Long.serializer(), self.endBannedHour)
            if (output.shouldEncodeElementDefault(serialDesc, 35) || self.beginBannedDate != null) output.encodeNullableSerializableElement(serialDesc, 35, Long.serializer(), self.beginBannedDate)
            if (output.shouldEncodeElementDefault(serialDesc, 36) || self.endBannedDate != null) output.encodeNullableSerializableElement(serialDesc, 36, Long.serializer(), self.endBannedDate)
            if (output.shouldEncodeElementDefault(serialDesc, 37) || self.logoImage != null) output.encodeNullableSerializableElement(serialDesc, 37, ApiImageResponse.serializer(), self.logoImage)
            if (output.shouldEncodeElementDefault(serialDesc, 38) || self.backgroundImage != null) output.encodeNullableSerializableElement(serialDesc, 38, ApiImageResponse.serializer(), self.backgroundImage)
            if (output.shouldEncodeElementDefault(serialDesc, 39) || self.isEligibleForMyoBoxaki != null) output.encodeNullableSerializableElement(serialDesc, 39, Boolean.serializer(), self.isEligibleForMyoBoxaki)
            if (output.shouldEncodeElementDefault(serialDesc, 40) || self.loyaltyPointsToRedeemRate != null) output.encodeNullableSerializableElement(serialDesc, 40, Int.serializer(), self.loyaltyPointsToRedeemRate)
            if (output.shouldEncodeElementDefault(serialDesc, 41) || self.loyaltyRuleStepInEuroForRedemption != null) output.encodeNullableSerializableElement(serialDesc, 41, Int.serializer(), self.loyaltyRuleStepInEuroForRedemption)
            if (output.shouldEncodeElementDefault(serialDesc, 42) || self.isExclusive != null) output.encodeNullableSerializableElement(serialDesc, 42, Boolean.serializer(), self.isExclusive)
            if (output.shouldEncodeElementDefault(serialDesc, 43) || self.monitoringInfo != null) output.encodeNullableSerializableElement(serialDesc, 43, MonitoringInfo.serializer(), self.monitoringInfo)
            if (output.shouldEncodeElementDefault(serialDesc, 44) || self.cuisineIdsByMerchant != null) output.encodeNullableSerializableElement(serialDesc, 44, serializers[44]!!, self.cuisineIdsByMerchant)
            if (output.shouldEncodeElementDefault(serialDesc, 45) || self.promoCampaigns != null) output.encodeNullableSerializableElement(serialDesc, 45, serializers[45]!!, self.promoCampaigns)
            if (output.shouldEncodeElementDefault(serialDesc, 46) || self.merchantConnected != null) output.encodeNullableSerializableElement(serialDesc, 46, Boolean.serializer(), self.merchantConnected)
            if (output.shouldEncodeElementDefault(serialDesc, 47) || self.edenred != null) output.encodeNullableSerializableElement(serialDesc, 47, EdenredModel.serializer(), self.edenred)
            if (output.shouldEncodeElementDefault(serialDesc, 48) || self.deliveryFee != null) output.encodeNullableSerializableElement(serialDesc, 48, Int.serializer(), self.deliveryFee)
            if (output.shouldEncodeElementDefault(serialDesc, 49) || self.businessVertical != null) output.encodeNullableSerializableElement(serialDesc, 49, String.serializer(), self.businessVertical)
            if (output.shouldEncodeElementDefault(serialDesc, 50) || self.isSuperMarket != null) output.encodeNullableSerializableElement(serialDesc, 50, Boolean.serializer(), self.isSuperMarket)
            if (output.shouldEncodeElementDefault(serialDesc, 51) || self.hasLoyaltyCard != null) output.encodeNullableSerializableElement(serialDesc, 51, Boolean.serializer(), self.hasLoyaltyCard)
            if (output.shouldEncodeElementDefault(serialDesc, 52) || self.hasInvoiceOption != null) output.encodeNullableSerializableElement(serialDesc, 52, Boolean.serializer(), self.hasInvoiceOption)
            if (output.shouldEncodeElementDefault(serialDesc, 53) || self.isLoyaltyCardMandatoryForOrder != null) output.encodeNullableSerializableElement(serialDesc, 53, Boolean.serializer(), self.isLoyaltyCardMandatoryForOrder)
            // These replacement and plastic bag flags are val, not var, but their serial handling
            // is the same as the other nullable elements.
            if (output.shouldEncodeElementDefault(serialDesc, 54) || self.phoneProductReplacement != null) output.encodeNullableSerializableElement(serialDesc, 54, Boolean.serializer(), self.phoneProductReplacement)
            if (output.shouldEncodeElementDefault(serialDesc, 55) || self.smartProductReplacement != null) output.encodeNullableSerializableElement(serialDesc, 55, Boolean.serializer(), self.smartProductReplacement)
            if (output.shouldEncodeElementDefault(serialDesc, 56) || self.noProductReplacement != null) output.encodeNullableSerializableElement(serialDesc, 56, Boolean.serializer(), self.noProductReplacement)
            if (output.shouldEncodeElementDefault(serialDesc, 57) || self.isProductCommentsAllowed != null) output.encodeNullableSerializableElement(serialDesc, 57, Boolean.serializer(), self.isProductCommentsAllowed)
            if (output.shouldEncodeElementDefault(serialDesc, 58) || self.hasPlasticBagSelection != null) output.encodeNullableSerializableElement(serialDesc, 58, Boolean.serializer(), self.hasPlasticBagSelection)
            if (output.shouldEncodeElementDefault(serialDesc, 59) || self.disablePlasticBagSelection != null) output.encodeNullableSerializableElement(serialDesc, 59, Boolean.serializer(), self.disablePlasticBagSelection)
            if (output.shouldEncodeElementDefault(serialDesc, 60) || self.plasticBagPrice != null) output.encodeNullableSerializableElement(serialDesc, 60, Int.serializer(), self.plasticBagPrice)
            if (output.shouldEncodeElementDefault(serialDesc, 61) || self.loyaltyCardLoginMethod != null) output.encodeNullableSerializableElement(serialDesc, 61, String.serializer(), self.loyaltyCardLoginMethod)
            if (output.shouldEncodeElementDefault(serialDesc, 62) || self.supermarketGroup != null) output.encodeNullableSerializableElement(serialDesc, 62, Int.serializer(), self.supermarketGroup)
            if (output.shouldEncodeElementDefault(serialDesc, 63) || self.hasVolumeMeasurement != null) output.encodeNullableSerializableElement(serialDesc, 63, Boolean.serializer(), self.hasVolumeMeasurement)
            if (output.shouldEncodeElementDefault(serialDesc, 64) || self.volumeMeasurementLimit != null) output.encodeNullableSerializableElement(serialDesc, 64, Double.serializer(), self.volumeMeasurementLimit)
            if (output.shouldEncodeElementDefault(serialDesc, 65) || self.resetTimestamp != null) output.encodeNullableSerializableElement(serialDesc, 65, Long.serializer(), self.resetTimestamp)
            if (output.shouldEncodeElementDefault(serialDesc, 66) || self.lastUserOrder != null) output.encodeNullableSerializableElement(serialDesc, 66, String.serializer(), self.lastUserOrder)
            if (output.shouldEncodeElementDefault(serialDesc, 67) || self.supportsTip != null) output.encodeNullableSerializableElement(serialDesc, 67, Boolean.serializer(), self.supportsTip)
            if (output.shouldEncodeElementDefault(serialDesc, 68) || self.daasAvailability != null) output.encodeNullableSerializableElement(serialDesc, 68, Boolean.serializer(), self.daasAvailability)
            if (output.shouldEncodeElementDefault(serialDesc, 69) || self.daas != null) output.encodeNullableSerializableElement(serialDesc, 69, Boolean.serializer(), self.daas)
            if (output.shouldEncodeElementDefault(serialDesc, 70) || self.hasTimeSlots != null) output.encodeNullableSerializableElement(serialDesc, 70, Boolean.serializer(), self.hasTimeSlots)
            if (output.shouldEncodeElementDefault(serialDesc, 71) || self.info != null) output.encodeNullableSerializableElement(serialDesc, 71, String.serializer(), self.info)
            if (output.shouldEncodeElementDefault(serialDesc, 72) || self.delivery != null) output.encodeNullableSerializableElement(serialDesc, 72, Boolean.serializer(), self.delivery)
            if (output.shouldEncodeElementDefault(serialDesc, 73) || self.minimumAllowedTakeAwayOrderTotalPrice != null) output.encodeNullableSerializableElement(serialDesc, 73, Int.serializer(), self.minimumAllowedTakeAwayOrderTotalPrice)
            if (output.shouldEncodeElementDefault(serialDesc, 74) || self.preparationEstimationTime != null) output.encodeNullableSerializableElement(serialDesc, 74, Int.serializer(), self.preparationEstimationTime)
            if (output.shouldEncodeElementDefault(serialDesc, 75) || self.daasAreaShippingTime != null) output.encodeNullableSerializableElement(serialDesc, 75, Int.serializer(), self.daasAreaShippingTime)
            // The slot 76 serializer writes ApiCollectionCampaignResponse elements. Its type must
            // stay in step with the registeredCampaigns element type, because the table is cast to
            // KSerializer<Any> and a mismatch would only surface while encoding.
            if (output.shouldEncodeElementDefault(serialDesc, 76) || self.registeredCampaigns != null) output.encodeNullableSerializableElement(serialDesc, 76, serializers[76]!!, self.registeredCampaigns)
            if (output.shouldEncodeElementDefault(serialDesc, 77) || self.brands != null) output.encodeNullableSerializableElement(serialDesc, 77, serializers[77]!!, self.brands)
            if (output.shouldEncodeElementDefault(serialDesc, 78) || self.deliveryFeePriceThreshold != null) output.encodeNullableSerializableElement(serialDesc, 78, Int.serializer(), self.deliveryFeePriceThreshold)
            if (output.shouldEncodeElementDefault(serialDesc, 79) || self.deliveryFeePriceInfo != null) output.encodeNullableSerializableElement(serialDesc, 79, String.serializer(), self.deliveryFeePriceInfo)
            // menuNewType is non-null with default true. It is written only when it is false, or
            // when defaults are requested. For example, a shop with menuNewType = true and default
            // encoding off produces no menuNewType key at all. Changing the constructor default
            // without changing this comparison would make the output wrong.
            if (output.shouldEncodeElementDefault(serialDesc, 80) || !(self.menuNewType == true)) output.encodeBooleanElement(serialDesc, 80, self.menuNewType)
            // projectedDeliveryETA uses -1 as its default instead of null, so -1 is never written
            // unless defaults are requested. A value of 0 or 25 is always written. The -1 here
            // must match the constructor default.
            if (output.shouldEncodeElementDefault(serialDesc, 81) || !(self.projectedDeliveryETA == -1)) output.encodeIntElement(serialDesc, 81, self.projectedDeliveryETA)
            if (output.shouldEncodeElementDefault(serialDesc, 82) || self.menuDisplay != null) output.encodeNullableSerializableElement(serialDesc, 82, String.serializer(), self.menuDisplay)
            if (output.shouldEncodeElementDefault(serialDesc, 83) || self.taxNumber != null) output.encodeNullableSerializableElement(serialDesc, 83, String.serializer(), self.taxNumber)
            if (output.shouldEncodeElementDefault(serialDesc, 84) || self.legalInfo != null) output.encodeNullableSerializableElement(serialDesc, 84, ApiShopLegalInfoReponse.serializer(), self.legalInfo)
            // groups is the last element, index 85, and it relies on the last slot of the 86-entry
            // table.
            if (output.shouldEncodeElementDefault(serialDesc, 85) || self.groups != null) output.encodeNullableSerializableElement(serialDesc, 85, serializers[85]!!, self.groups)
        }
        // --- The code above is generated by kotlinx.serialization compiler plugin ---
    }
}
