package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmAttributedText
import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSortingPerDayResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

/**
 * Deserialized through the custom `Serializer` below. Elements 0..30 belong to
 * `ApiGeneralFilterResponse` and elements 31..53 to this class. Both share one 54-element
 * descriptor.
 */
@Serializable(with = ApiSectionResponse.Serializer::class)
class ApiSectionResponse : ApiGeneralFilterResponse {
    /**
     * Read and written under the JSON key `_id`, which is element 31.
     */
    @SerialName("_id")
    var id: String? = null
        private set

    var title: String? = null
        private set

    var subtitle: String? = null
        private set

    var buttonTitle: String? = null
        private set

    var image: ApiImageResponse? = null
        private set

    var smallImage: ApiImageResponse? = null
        private set

    var minimumShopsNumber: Int? = null
        private set

    var maximumShopsNumber: Int? = null
        private set

    var sortingMethod: String? = null
        private set

    var type: String? = null
        private set

    var  slug: String? = null
        private set

    var businessVertical: String? = null
        private set

    var promoCampaigns: ArrayList<String>? = null
        private set

    /**
     * Has no public getter. It is only set by the deserializing constructor and only read by
     * `writeSelf`.
     */
    private var offerTypes: ArrayList<String>? = null

    /**
     * Has no public getter. It is only set by the deserializing constructor and only read by
     * `writeSelf`.
     */
    private var cuisineIds: ArrayList<String>? = null

    var shopIds: ArrayList<String>? = null
        private set

    var ranges: ArrayList<ApiSectionRangeResponse>? = null
        private set

    var filter: ApiDiscoverFilterResponse? = null
        private set

    /**
     * Has no public getter. It is only set by the deserializing constructor and only read by
     * `writeSelf`.
     */
    private var minimumSupportedVersion: ApiSupportedVersionResponse? = null

    /**
     * Has no public getter. It is only set by the deserializing constructor and only read by
     * `writeSelf`.
     */
    private var maximumSupportedVersion: ApiSupportedVersionResponse? = null

    var cuisinesSchedule: ArrayList<ApiCuisinesScheduleResponse>? = null
        private set

    var info: ApiKmmAttributedText? = null
        private set

    var shopViewType: String? = null
        private set

    companion object {
        /**
         * Writes this class's elements into an already-open structure, without beginning or ending
         * it. Each element is skipped when its value is null, unless the format asks for defaults
         * to be encoded.
         */
        @JvmStatic
        internal fun writeSelf(self: ApiSectionResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The parent writes elements 0..30 first, then this class writes 31..53. That keeps
            // the output in descriptor order, which sequential decoders depend on.
            ApiGeneralFilterResponse.writeSelf(self, output, serialDesc)
            output.run {
                // 0x1f is element 31, `_id`. The hex indices here must match the `addElement`
                // order in `Serializer.descriptor`.
                if (shouldEncodeElementDefault(
                        serialDesc,
                        0x1f
                    ) || self.id != null
                ) {
                    encodeNullableSerializableElement(
                        serialDesc,
                        0x1f,
                        StringSerializer,
                        self.id
                    )
                }
                if (shouldEncodeElementDefault(
                        serialDesc,
                        0x20
                    ) || self.title != null
                ) {
                    encodeNullableSerializableElement(serialDesc, 0x20, StringSerializer, self.title)
                }
                if (shouldEncodeElementDefault(
                        serialDesc,
                        0x21
                    ) || self.subtitle != null
                ) {
                    encodeNullableSerializableElement(
                        serialDesc,
                        0x21,
                        StringSerializer,
                        self.subtitle
                    )
                }
                if (shouldEncodeElementDefault(
                        serialDesc,
                        0x22
                    ) || self.buttonTitle != null
                ) {
                    encodeNullableSerializableElement(
                        serialDesc,
                        0x22,
                        StringSerializer,
                        self.buttonTitle
                    )
                }
                if (shouldEncodeElementDefault(
                        serialDesc,
                        0x23
                    ) || self.image != null
                ) {
                    encodeNullableSerializableElement(
                        serialDesc,
                        0x23,
                        ApiImageResponse.Serializer,
                        self.image
                    )
                }
                if (shouldEncodeElementDefault(
                        serialDesc,
                        0x24
                    ) || self.smallImage != null
                ) {
                    encodeNullableSerializableElement(
                        serialDesc,
                        0x24,
                        ApiImageResponse.Serializer,
                        self.smallImage
                    )
                }
                if (shouldEncodeElementDefault(
                        serialDesc,
                        0x25
                    ) || self.minimumShopsNumber != null
                ) {
                    encodeNullableSerializableElement(
                        serialDesc,
                        0x25,
                        IntSerializer,
                        self.minimumShopsNumber
                    )
                }
                if (shouldEncodeElementDefault(
                        serialDesc,
                        0x26
                    ) || self.maximumShopsNumber != null
                ) {
                    encodeNullableSerializableElement(
                        serialDesc,
                        0x26,
                        IntSerializer,
                        self.maximumShopsNumber
                    )
                }
                if (shouldEncodeElementDefault(
                        serialDesc,
                        0x27
                    ) || self.sortingMethod != null
                ) {
                    encodeNullableSerializableElement(
                        serialDesc,
                        0x27,
                        StringSerializer,
                        self.sortingMethod
                    )
                }
                if (shouldEncodeElementDefault(
                        serialDesc,
                        0x28
                    ) || self.type != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x28,
                StringSerializer,
                self.type
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x29
            ) || self.slug != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x29,
                StringSerializer,
                self.slug
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x2a
            ) || self.businessVertical != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x2a,
                StringSerializer,
                self.businessVertical
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x2b
            ) || self.promoCampaigns != null
        ) {
            // `CHILD_SERIALIZERS` is indexed by element number, so entry 0x2b (43) is the
            // `ArrayList<String>` serializer for `promoCampaigns`.
            encodeNullableSerializableElement(
                serialDesc,
                0x2b,
                CHILD_SERIALIZERS[0x2b.toInt()] as KSerializer<Any>,
                self.promoCampaigns
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x2c
            ) || self.offerTypes != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x2c,
                CHILD_SERIALIZERS[0x2c.toInt()] as KSerializer<Any>,
                self.offerTypes
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x2d
            ) || self.cuisineIds != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x2d,
                CHILD_SERIALIZERS[0x2d.toInt()] as KSerializer<Any>,
                self.cuisineIds
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x2e
            ) || self.shopIds != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x2e,
                CHILD_SERIALIZERS[0x2e.toInt()] as KSerializer<Any>,
                self.shopIds
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x2f
            ) || self.ranges != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x2f,
                CHILD_SERIALIZERS[0x2f.toInt()] as KSerializer<Any>,
                self.ranges
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x30
            ) || self.filter != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x30,
                ApiDiscoverFilterResponse.Serializer,
                self.filter
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x31
            ) || self.minimumSupportedVersion != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x31,
                ApiSupportedVersionResponse.Serializer,
                self.minimumSupportedVersion
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x32
            ) || self.maximumSupportedVersion != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x32,
                ApiSupportedVersionResponse.Serializer,
                self.maximumSupportedVersion
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x33
            ) || self.cuisinesSchedule != null
        ) {
            // Entry 0x33 (51) holds the list serializer for `ApiCuisinesScheduleResponse`. If an
            // element is added or moved, both this index and the array entry must be shifted.
            encodeNullableSerializableElement(
                serialDesc,
                0x33,
                CHILD_SERIALIZERS[0x33.toInt()] as KSerializer<Any>,
                self.cuisinesSchedule
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x34
            ) || self.info != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x34,
                ApiKmmAttributedText.Serializer,
                self.info
            )
        }
        if (shouldEncodeElementDefault(
                serialDesc,
                0x35
            ) || self.shopViewType != null
        ) {
            encodeNullableSerializableElement(
                serialDesc,
                0x35,
                StringSerializer,
                self.shopViewType
            )
        }
            }
        }

        // Collection serializers by element index; null where the element uses a plain serializer.
        private val CHILD_SERIALIZERS = arrayOf<KSerializer<*>?>(
            null,
            null,
            ArrayListSerializer(ApiSortingPerDayResponse.Serializer),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ArrayListSerializer(ApiDailyTimeRangeResponse.Serializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(IntSerializer),
            ArrayListSerializer(IntSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(ApiSectionRangeResponse.Serializer),
            null,
            null,
            null,
            ArrayListSerializer(ApiCuisinesScheduleResponse.Serializer),
            null,
            null
        )
    }

    /**
     * Every property starts as null, and nothing can be assigned from outside because the setters
     * are private.
     */
    constructor()

    // seen1/seen2 hold one bit per element that was present in the input.
    @Deprecated("")
    constructor(
        seen1: Int,
        seen2: Int,
        mobileAction: String?,
        position: Int?,
        sortingPerDay: List<ApiSortingPerDayResponse>?,
        beginDate: String?,
        endDate: String?,
        available: Boolean,
        enabled: Boolean,
        displayDaasShops: Boolean?,
        limitResultsToDaas: Boolean,
        visibleOnlyWhenShopsFound: Boolean,
        displayNewShops: Boolean,
        displayPopularBrands: Boolean,
        displayRecentOrderShops: Boolean,
        enabledOnTimeRanges: List<ApiDailyTimeRangeResponse>?,
        enabledOnWeekDays: List<String>?,
        segments: List<String>?,
        notEligibleForSegments: List<String>?,
        shops: List<Int>?,
        ineligibleShops: List<Int>?,
        cuisines: List<String>?,
        primaryOrSecondaryCuisines: List<String>?,
        chains: List<String>?,
        shopCampaigns: List<String>?,
        offerKinds: List<String>?,
        shopGroups: List<String>?,
        groupings: List<String>?,
        tagIds: List<String>?,
        eligibleCouponSynergies: List<String>?,
        notEligibleCouponSynergies: List<String>?,
        eligiblePostalCodes: List<String>?,
        notEligiblePostalCodes: List<String>?,
        id: String?,
        title: String?,
        subtitle: String?,
        buttonTitle: String?,
        image: ApiImageResponse?,
        smallImage: ApiImageResponse?,
        minimumShopsNumber: Int?,
        maximumShopsNumber: Int?,
        sortingMethod: String?,
        type: String?,
        slug: String?,
        businessVertical: String?,
        promoCampaigns: ArrayList<String>?,
        offerTypes: ArrayList<String>?,
        cuisineIds: ArrayList<String>?,
        shopIds: ArrayList<String>?,
        ranges: ArrayList<ApiSectionRangeResponse>?,
        filter: ApiDiscoverFilterResponse?,
        minimumSupportedVersion: ApiSupportedVersionResponse?,
        maximumSupportedVersion: ApiSupportedVersionResponse?,
        cuisinesSchedule: ArrayList<ApiCuisinesScheduleResponse>?,
        info: ApiKmmAttributedText?,
        shopViewType: String?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : super(
        seen1,
        mobileAction,
        position,
        sortingPerDay,
        beginDate,
        endDate,
        available,
        enabled,
        displayDaasShops,
        limitResultsToDaas,
        visibleOnlyWhenShopsFound,
        displayNewShops,
        displayPopularBrands,
        displayRecentOrderShops,
        enabledOnTimeRanges,
        enabledOnWeekDays,
        segments,
        notEligibleForSegments,
        shops,
        ineligibleShops,
        cuisines,
        primaryOrSecondaryCuisines,
        chains,
        shopCampaigns,
        offerKinds,
        shopGroups,
        groupings,
        tagIds,
        eligibleCouponSynergies,
        notEligibleCouponSynergies,
        eligiblePostalCodes,
        notEligiblePostalCodes,
        serializationConstructorMarker) {
        // Element 31 (`_id`) is the last one tracked in `seen1`, on the sign bit; -0x80000000 is 1
        // shl 31. If the key was absent, `id` stays null.
        if ((seen1 and (-0x80000000)) == 0) {
            this.id = null
        } else {
            this.id = id
        }

        // From here, `seen2` bit n stands for element 32 + n. For example, `title` is element 32
        // and uses bit 0x1, and `shopViewType` is element 53 and uses bit 0x200000.
        if ((seen2 and 0x1) == 0) {
            this.title = null
        } else {
            this.title = title
        }

        if ((seen2 and 0x2) == 0) {
            this.subtitle = null
        } else {
            this.subtitle = subtitle
        }

        if ((seen2 and 0x4) == 0) {
            this.buttonTitle = null
        } else {
            this.buttonTitle = buttonTitle
        }

        if ((seen2 and 0x8) == 0) {
            this.image = null
        } else {
            this.image = image
        }

        if ((seen2 and 0x10) == 0) {
            this.smallImage = null
        } else {
            this.smallImage = smallImage
        }

        if ((seen2 and 0x20) == 0) {
            this.minimumShopsNumber = null
        } else {
            this.minimumShopsNumber = minimumShopsNumber
        }

        if ((seen2 and 0x40) == 0) {
            this.maximumShopsNumber = null
        } else {
            this.maximumShopsNumber = maximumShopsNumber
        }

        if ((seen2 and 0x80) == 0) {
            this.sortingMethod = null
        } else {
            this.sortingMethod = sortingMethod
        }

        if ((seen2 and 0x100) == 0) {
            this.type = null
        } else {
            this.type = type
        }

        if ((seen2 and 0x200) == 0) {
            this.slug = null
        } else {
            this.slug = slug
        }

        if ((seen2 and 0x400) == 0) {
            this.businessVertical = null
        } else {
            this.businessVertical = businessVertical
        }

        if ((seen2 and 0x800) == 0) {
            this.promoCampaigns = null
        } else {
            this.promoCampaigns = promoCampaigns
        }

        if ((seen2 and 0x1000) == 0) {
            this.offerTypes = null
        } else {
            this.offerTypes = offerTypes
        }

        if ((seen2 and 0x2000) == 0) {
            this.cuisineIds = null
        } else {
            this.cuisineIds = cuisineIds
        }

        if ((seen2 and 0x4000) == 0) {
            this.shopIds = null
        } else {
            this.shopIds = shopIds
        }

        if ((seen2 and 0x8000) == 0) {
            this.ranges = null
        } else {
            this.ranges = ranges
        }

        if ((seen2 and 0x10000) == 0) {
            this.filter = null
        } else {
            this.filter = filter
        }

        if ((seen2 and 0x20000) == 0) {
            this.minimumSupportedVersion = null
        } else {
            this.minimumSupportedVersion = minimumSupportedVersion
        }

        if ((seen2 and 0x40000) == 0) {
            this.maximumSupportedVersion = null
        } else {
            this.maximumSupportedVersion = maximumSupportedVersion
        }

        if ((seen2 and 0x80000) == 0) {
            this.cuisinesSchedule = null
        } else {
            this.cuisinesSchedule = cuisinesSchedule
        }

        if ((seen2 and 0x100000) == 0) {
            this.info = null
        } else {
            this.info = info
        }

        if ((seen2 and 0x200000) == 0) {
            this.shopViewType = null
        } else {
            this.shopViewType = shopViewType
        }
    }


    @Deprecated("")
    object Serializer : GeneratedSerializer<ApiSectionResponse> {
        /**
         * All 54 elements are declared optional (`true`), so any key may be missing from the
         * input. The position of each name here is its element index, and that index sets the bit
         * it uses in `seen1`/`seen2`.
         */
        override val descriptor : SerialDescriptor = PluginGeneratedSerialDescriptor("gr.valdato.kmmsharedmodule.api.apiResponses.ApiSectionResponse", Serializer, 54).apply {
            addElement("mobileAction", true)
            addElement("position", true)
            addElement("sortingPerDay", true)
            addElement("beginDate", true)
            addElement("endDate", true)
            addElement("available", true)
            addElement("enabled", true)
            addElement("displayDaasShops", true)
            addElement("limitResultsToDaas", true)
            addElement("visibleOnlyWhenShopsFound", true)
            addElement("displayNewShops", true)
            addElement("displayPopularBrands", true)
            addElement("displayRecentOrderShops", true)
            addElement("enabledOnTimeRanges", true)
            addElement("enabledOnWeekDays", true)
            addElement("segments", true)
            addElement("notEligibleForSegments", true)
            addElement("shops", true)
            addElement("ineligibleShops", true)
            addElement("cuisines", true)
            addElement("primaryOrSecondaryCuisines", true)
            addElement("chains", true)
            addElement("shopCampaigns", true)
            addElement("offerKinds", true)
            addElement("shopGroups", true)
            addElement("groupings", true)
            addElement("tagIds", true)
            addElement("eligibleCouponSynergies", true)
            addElement("notEligibleCouponSynergies", true)
            addElement("eligiblePostalCodes", true)
            addElement("notEligiblePostalCodes", true)
            // Index 31 is the first element of this class; everything above it belongs to the
            // parent.
            addElement("_id", true)
            addElement("title", true)
            addElement("subtitle", true)
            addElement("buttonTitle", true)
            addElement("image", true)
            addElement("smallImage", true)
            addElement("minimumShopsNumber", true)
            addElement("maximumShopsNumber", true)
            addElement("sortingMethod", true)
            addElement("type", true)
            addElement("slug", true)
            addElement("businessVertical", true)
            addElement("promoCampaigns", true)
            addElement("offerTypes", true)
            addElement("cuisineIds", true)
            addElement("shopIds", true)
            addElement("ranges", true)
            addElement("filter", true)
            addElement("minimumSupportedVersion", true)
            addElement("maximumSupportedVersion", true)
            addElement("cuisinesSchedule", true)
            addElement("info", true)
            addElement("shopViewType", true)
        }

        /**
         * One serializer per element, in descriptor order. Entries 5, 6 and 8..12 are non-null
         * Booleans. The collection entries come from `CHILD_SERIALIZERS`, whose non-null slots the
         * `!!` calls rely on.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer.nullable,
                IntSerializer.nullable,
                (CHILD_SERIALIZERS[2] as KSerializer<Any>).nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer.nullable,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                CHILD_SERIALIZERS[13]!!,
                CHILD_SERIALIZERS[14]!!,
                CHILD_SERIALIZERS[15]!!,
                CHILD_SERIALIZERS[16]!!,
                CHILD_SERIALIZERS[17]!!,
                CHILD_SERIALIZERS[18]!!,
                CHILD_SERIALIZERS[19]!!,
                CHILD_SERIALIZERS[20]!!,
                CHILD_SERIALIZERS[21]!!,
                (CHILD_SERIALIZERS[22] as KSerializer<Any>).nullable,
                CHILD_SERIALIZERS[23]!!,
                CHILD_SERIALIZERS[24]!!,
                CHILD_SERIALIZERS[25]!!,
                CHILD_SERIALIZERS[26]!!,
                CHILD_SERIALIZERS[27]!!,
                CHILD_SERIALIZERS[28]!!,
                CHILD_SERIALIZERS[29]!!,
                CHILD_SERIALIZERS[30]!!,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                ApiImageResponse.Serializer.nullable,
                ApiImageResponse.Serializer.nullable,
                IntSerializer.nullable,
                IntSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                (CHILD_SERIALIZERS[43] as KSerializer<Any>).nullable,
                (CHILD_SERIALIZERS[44] as KSerializer<Any>).nullable,
                (CHILD_SERIALIZERS[45] as KSerializer<Any>).nullable,
                (CHILD_SERIALIZERS[46] as KSerializer<Any>).nullable,
                (CHILD_SERIALIZERS[47] as KSerializer<Any>).nullable,
                ApiDiscoverFilterResponse.Serializer.nullable,
                ApiSupportedVersionResponse.Serializer.nullable,
                ApiSupportedVersionResponse.Serializer.nullable,
                (CHILD_SERIALIZERS[51] as KSerializer<Any>).nullable,
                ApiKmmAttributedText.Serializer.nullable,
                StringSerializer.nullable
            )
        }

        /**
         * Fills the locals, records which keys appeared in `seen1`/`seen2`, then builds the object
         * through the masked constructor. Missing keys therefore leave their fields null.
         */
        override fun deserialize(decoder: Decoder): ApiSectionResponse {
            var seen1 = 0
            var seen2 = 0
            val localDescriptor = descriptor
            val localInput = decoder.beginStructure(localDescriptor)
            val localSerializers = CHILD_SERIALIZERS
            var local0: String? = null
            var local1: Int? = null
            var local2: List<ApiSortingPerDayResponse>? = null
            var local3: String? = null
            var local4: String? = null
            var local5: Boolean = false
            var local6: Boolean = false
            var local7: Boolean? = null
            var local8: Boolean = false
            var local9: Boolean = false
            var local10: Boolean = false
            var local11: Boolean = false
            var local12: Boolean = false
            var local13: List<ApiDailyTimeRangeResponse>? = null
            var local14: List<String>? = null
            var local15: List<String>? = null
            var local16: List<String>? = null
            var local17: List<Int>? = null
            var local18: List<Int>? = null
            var local19: List<String>? = null
            var local20: List<String>? = null
            var local21: List<String>? = null
            var local22: List<String>? = null
            var local23: List<String>? = null
            var local24: List<String>? = null
            var local25: List<String>? = null
            var local26: List<String>? = null
            var local27: List<String>? = null
            var local28: List<String>? = null
            var local29: List<String>? = null
            var local30: List<String>? = null
            var local31: String? = null
            var local32: String? = null
            var local33: String? = null
            var local34: String? = null
            var local35: ApiImageResponse? = null
            var local36: ApiImageResponse? = null
            var local37: Int? = null
            var local38: Int? = null
            var local39: String? = null
            var local40: String? = null
            var local41: String? = null
            var local42: String? = null
            var local43: ArrayList<String>? = null
            var local44: ArrayList<String>? = null
            var local45: ArrayList<String>? = null
            var local46: ArrayList<String>? = null
            var local47: ArrayList<ApiSectionRangeResponse>? = null
            var local48: ApiDiscoverFilterResponse? = null
            var local49: ApiSupportedVersionResponse? = null
            var local50: ApiSupportedVersionResponse? = null
            var local51: ArrayList<ApiCuisinesScheduleResponse>? = null
            var local52: ApiKmmAttributedText? = null
            var local53: String? = null
            // In sequential mode the decoder promises every element in index order, so no index
            // loop is needed.
            if (localInput.decodeSequentially()) {
                local0 = localInput.decodeNullableSerializableElement(localDescriptor, 0, StringSerializer, null) as String?
                local1 = localInput.decodeNullableSerializableElement(localDescriptor, 1, IntSerializer, null) as Int?
                local2 = localInput.decodeNullableSerializableElement(localDescriptor, 2, localSerializers[2]!!, null) as List<ApiSortingPerDayResponse>?
                local3 = localInput.decodeNullableSerializableElement(localDescriptor, 3, StringSerializer, null) as String?
                local4 = localInput.decodeNullableSerializableElement(localDescriptor, 4, StringSerializer, null) as String?
                local5 = localInput.decodeBooleanElement(localDescriptor, 5)
                local6 = localInput.decodeBooleanElement(localDescriptor, 6)
                local7 = localInput.decodeNullableSerializableElement(localDescriptor, 7, BooleanSerializer, null) as Boolean?
                local8 = localInput.decodeBooleanElement(localDescriptor, 8)
                local9 = localInput.decodeBooleanElement(localDescriptor, 9)
                local10 = localInput.decodeBooleanElement(localDescriptor, 10)
                local11 = localInput.decodeBooleanElement(localDescriptor, 11)
                local12 = localInput.decodeBooleanElement(localDescriptor, 12)
                local13 = localInput.decodeSerializableElement(localDescriptor, 13, localSerializers[13]!!, null) as List<ApiDailyTimeRangeResponse>?
                local14 = localInput.decodeSerializableElement(localDescriptor, 14, localSerializers[14]!!, null) as List<String>?
                local15 = localInput.decodeSerializableElement(localDescriptor, 15, localSerializers[15]!!, null) as List<String>?
                local16 = localInput.decodeSerializableElement(localDescriptor, 16, localSerializers[16]!!, null) as List<String>?
                local17 = localInput.decodeSerializableElement(localDescriptor, 17, localSerializers[17]!!, null) as List<Int>?
                local18 = localInput.decodeSerializableElement(localDescriptor, 18, localSerializers[18]!!, null) as List<Int>?
                local19 = localInput.decodeSerializableElement(localDescriptor, 19, localSerializers[19]!!, null) as List<String>?
                local20 = localInput.decodeSerializableElement(localDescriptor, 20, localSerializers[20]!!, null) as List<String>?
                local21 = localInput.decodeSerializableElement(localDescriptor, 21, localSerializers[21]!!, null) as List<String>?
                local22 = localInput.decodeNullableSerializableElement(localDescriptor, 22, localSerializers[22]!!, null) as List<String>?
                local23 = localInput.decodeSerializableElement(localDescriptor, 23, localSerializers[23]!!, null) as List<String>?
                local24 = localInput.decodeSerializableElement(localDescriptor, 24, localSerializers[24]!!, null) as List<String>?
                local25 = localInput.decodeSerializableElement(localDescriptor, 25, localSerializers[25]!!, null) as List<String>?
                local26 = localInput.decodeSerializableElement(localDescriptor, 26, localSerializers[26]!!, null) as List<String>?
                local27 = localInput.decodeSerializableElement(localDescriptor, 27, localSerializers[27]!!, null) as List<String>?
                local28 = localInput.decodeSerializableElement(localDescriptor, 28, localSerializers[28]!!, null) as List<String>?
                local29 = localInput.decodeSerializableElement(localDescriptor, 29, localSerializers[29]!!, null) as List<String>?
                local30 = localInput.decodeSerializableElement(localDescriptor, 30, localSerializers[30]!!, null) as List<String>?
                local31 = localInput.decodeNullableSerializableElement(localDescriptor, 31, StringSerializer, null) as String?
                local32 = localInput.decodeNullableSerializableElement(localDescriptor, 32, StringSerializer, null) as String?
                local33 = localInput.decodeNullableSerializableElement(localDescriptor, 33, StringSerializer, null) as String?
                local34 = localInput.decodeNullableSerializableElement(localDescriptor, 34, StringSerializer, null) as String?
                local35 = localInput.decodeNullableSerializableElement(localDescriptor, 35, ApiImageResponse.Serializer, null) as ApiImageResponse?
                local36 = localInput.decodeNullableSerializableElement(localDescriptor, 36, ApiImageResponse.Serializer, null) as ApiImageResponse?
                local37 = localInput.decodeNullableSerializableElement(localDescriptor, 37, IntSerializer, null) as Int?
                local38 = localInput.decodeNullableSerializableElement(localDescriptor, 38, IntSerializer, null) as Int?
                local39 = localInput.decodeNullableSerializableElement(localDescriptor, 39, StringSerializer, null) as String?
                local40 = localInput.decodeNullableSerializableElement(localDescriptor, 40, StringSerializer, null) as String?
                local41 = localInput.decodeNullableSerializableElement(localDescriptor, 41, StringSerializer, null) as String?
                local42 = localInput.decodeNullableSerializableElement(localDescriptor, 42, StringSerializer, null) as String?
                local43 = localInput.decodeNullableSerializableElement(localDescriptor, 43, localSerializers[43]!!, null) as ArrayList<String>?
                local44 = localInput.decodeNullableSerializableElement(localDescriptor, 44, localSerializers[44]!!, null) as ArrayList<String>?
                local45 = localInput.decodeNullableSerializableElement(localDescriptor, 45, localSerializers[45]!!, null) as ArrayList<String>?
                local46 = localInput.decodeNullableSerializableElement(localDescriptor, 46, localSerializers[46]!!, null) as ArrayList<String>?
                local47 = localInput.decodeNullableSerializableElement(localDescriptor, 47, localSerializers[47]!!, null) as ArrayList<ApiSectionRangeResponse>?
                local48 = localInput.decodeNullableSerializableElement(localDescriptor, 48, ApiDiscoverFilterResponse.Serializer, null) as ApiDiscoverFilterResponse?
                local49 = localInput.decodeNullableSerializableElement(localDescriptor, 49, ApiSupportedVersionResponse.Serializer, null) as ApiSupportedVersionResponse?
                local50 = localInput.decodeNullableSerializableElement(localDescriptor, 50, ApiSupportedVersionResponse.Serializer, null) as ApiSupportedVersionResponse?
                local51 = localInput.decodeNullableSerializableElement(localDescriptor, 51, localSerializers[51]!!, null) as ArrayList<ApiCuisinesScheduleResponse>?
                local52 = localInput.decodeNullableSerializableElement(localDescriptor, 52, ApiKmmAttributedText.Serializer, null) as ApiKmmAttributedText?
                local53 = localInput.decodeNullableSerializableElement(localDescriptor, 53, StringSerializer, null) as String?
                seen1 = -1
                // 4194303 is 0x3FFFFF: the low 22 bits set, one for each of elements 32..53.
                // Sequential decoding reads every element, so every one counts as present.
                seen2 = 4194303
            } else {
                // In indexed mode keys can come in any order and some can be absent. Only the keys
                // actually read set their bit.
                var localDone0 = false
                while (!localDone0) {
                    // Each previously decoded local is passed back as the prior value. If a key
                    // appears twice, the later read goes through the deserializer with that
                    // earlier value.
                    val localIndex = localInput.decodeElementIndex(localDescriptor)
                    when (localIndex) {
                        CompositeDecoder.DECODE_DONE -> localDone0 = true
                        0 -> {
                            local0 = localInput.decodeNullableSerializableElement(localDescriptor, 0, StringSerializer, local0) as String?
                            seen1 = seen1 or 0x1
                        }
                        1 -> {
                            local1 = localInput.decodeNullableSerializableElement(localDescriptor, 1, IntSerializer, local1) as Int?
                            seen1 = seen1 or 0x2
                        }
                        2 -> {
                            local2 = localInput.decodeNullableSerializableElement(localDescriptor, 2, localSerializers[2]!!, local2) as List<ApiSortingPerDayResponse>?
                            seen1 = seen1 or 0x4
                        }
                        3 -> {
                            local3 = localInput.decodeNullableSerializableElement(localDescriptor, 3, StringSerializer, local3) as String?
                            seen1 = seen1 or 0x8
                        }
                        4 -> {
                            local4 = localInput.decodeNullableSerializableElement(localDescriptor, 4, StringSerializer, local4) as String?
                            seen1 = seen1 or 0x10
                        }
                        5 -> {
                            local5 = localInput.decodeBooleanElement(localDescriptor, 5)
                            seen1 = seen1 or 0x20
                        }
                        6 -> {
                            local6 = localInput.decodeBooleanElement(localDescriptor, 6)
                            seen1 = seen1 or 0x40
                        }
                        7 -> {
                            local7 = localInput.decodeNullableSerializableElement(localDescriptor, 7, BooleanSerializer, local7) as Boolean?
                            seen1 = seen1 or 0x80
                        }
                        8 -> {
                            local8 = localInput.decodeBooleanElement(localDescriptor, 8)
                            seen1 = seen1 or 0x100
                        }
                        9 -> {
                            local9 = localInput.decodeBooleanElement(localDescriptor, 9)
                            seen1 = seen1 or 0x200
                        }
                        10 -> {
                            local10 = localInput.decodeBooleanElement(localDescriptor, 10)
                            seen1 = seen1 or 0x400
                        }
                        11 -> {
                            local11 = localInput.decodeBooleanElement(localDescriptor, 11)
                            seen1 = seen1 or 0x800
                        }
                        12 -> {
                            local12 = localInput.decodeBooleanElement(localDescriptor, 12)
                            seen1 = seen1 or 0x1000
                        }
                        13 -> {
                            local13 = localInput.decodeSerializableElement(localDescriptor, 13, localSerializers[13]!!, local13) as List<ApiDailyTimeRangeResponse>?
                            seen1 = seen1 or 0x2000
                        }
                        14 -> {
                            local14 = localInput.decodeSerializableElement(localDescriptor, 14, localSerializers[14]!!, local14) as List<String>?
                            seen1 = seen1 or 0x4000
                        }
                        15 -> {
                            local15 = localInput.decodeSerializableElement(localDescriptor, 15, localSerializers[15]!!, local15) as List<String>?
                            seen1 = seen1 or 0x8000
                        }
                        16 -> {
                            local16 = localInput.decodeSerializableElement(localDescriptor, 16, localSerializers[16]!!, local16) as List<String>?
                            seen1 = seen1 or 0x10000
                        }
                        17 -> {
                            local17 = localInput.decodeSerializableElement(localDescriptor, 17, localSerializers[17]!!, local17) as List<Int>?
                            seen1 = seen1 or 0x20000
                        }
                        18 -> {
                            local18 = localInput.decodeSerializableElement(localDescriptor, 18, localSerializers[18]!!, local18) as List<Int>?
                            seen1 = seen1 or 0x40000
                        }
                        19 -> {
                            local19 = localInput.decodeSerializableElement(localDescriptor, 19, localSerializers[19]!!, local19) as List<String>?
                            seen1 = seen1 or 0x80000
                        }
                        20 -> {
                            local20 = localInput.decodeSerializableElement(localDescriptor, 20, localSerializers[20]!!, local20) as List<String>?
                            seen1 = seen1 or 0x100000
                        }
                        21 -> {
                            local21 = localInput.decodeSerializableElement(localDescriptor, 21, localSerializers[21]!!, local21) as List<String>?
                            seen1 = seen1 or 0x200000
                        }
                        22 -> {
                            local22 = localInput.decodeNullableSerializableElement(localDescriptor, 22, localSerializers[22]!!, local22) as List<String>?
                            seen1 = seen1 or 0x400000
                        }
                        23 -> {
                            local23 = localInput.decodeSerializableElement(localDescriptor, 23, localSerializers[23]!!, local23) as List<String>?
                            seen1 = seen1 or 0x800000
                        }
                        24 -> {
                            local24 = localInput.decodeSerializableElement(localDescriptor, 24, localSerializers[24]!!, local24) as List<String>?
                            seen1 = seen1 or 0x1000000
                        }
                        25 -> {
                            local25 = localInput.decodeSerializableElement(localDescriptor, 25, localSerializers[25]!!, local25) as List<String>?
                            seen1 = seen1 or 0x2000000
                        }
                        26 -> {
                            local26 = localInput.decodeSerializableElement(localDescriptor, 26, localSerializers[26]!!, local26) as List<String>?
                            seen1 = seen1 or 0x4000000
                        }
                        27 -> {
                            local27 = localInput.decodeSerializableElement(localDescriptor, 27, localSerializers[27]!!, local27) as List<String>?
                            seen1 = seen1 or 0x8000000
                        }
                        28 -> {
                            local28 = localInput.decodeSerializableElement(localDescriptor, 28, localSerializers[28]!!, local28) as List<String>?
                            seen1 = seen1 or 0x10000000
                        }
                        29 -> {
                            local29 = localInput.decodeSerializableElement(localDescriptor, 29, localSerializers[29]!!, local29) as List<String>?
                            seen1 = seen1 or 0x20000000
                        }
                        30 -> {
                            local30 = localInput.decodeSerializableElement(localDescriptor, 30, localSerializers[30]!!, local30) as List<String>?
                            seen1 = seen1 or 0x40000000
                        }
                        // Setting bit 31 of an Int makes `seen1` negative. That is expected,
                        // because the constructor tests the bit with `and`, not with a sign
                        // comparison.
                        31 -> {
                            local31 = localInput.decodeNullableSerializableElement(localDescriptor, 31, StringSerializer, local31) as String?
                            seen1 = seen1 or (-0x80000000)
                        }
                        // Element 32 moves over to `seen2`, because `seen1` has only 32 bits.
                        32 -> {
                            local32 = localInput.decodeNullableSerializableElement(localDescriptor, 32, StringSerializer, local32) as String?
                            seen2 = seen2 or 0x1
                        }
                        33 -> {
                            local33 = localInput.decodeNullableSerializableElement(localDescriptor, 33, StringSerializer, local33) as String?
                            seen2 = seen2 or 0x2
                        }
                        34 -> {
                            local34 = localInput.decodeNullableSerializableElement(localDescriptor, 34, StringSerializer, local34) as String?
                            seen2 = seen2 or 0x4
                        }
                        35 -> {
                            local35 = localInput.decodeNullableSerializableElement(localDescriptor, 35, ApiImageResponse.Serializer, local35) as ApiImageResponse?
                            seen2 = seen2 or 0x8
                        }
                        36 -> {
                            local36 = localInput.decodeNullableSerializableElement(localDescriptor, 36, ApiImageResponse.Serializer, local36) as ApiImageResponse?
                            seen2 = seen2 or 0x10
                        }
                        37 -> {
                            local37 = localInput.decodeNullableSerializableElement(localDescriptor, 37, IntSerializer, local37) as Int?
                            seen2 = seen2 or 0x20
                        }
                        38 -> {
                            local38 = localInput.decodeNullableSerializableElement(localDescriptor, 38, IntSerializer, local38) as Int?
                            seen2 = seen2 or 0x40
                        }
                        39 -> {
                            local39 = localInput.decodeNullableSerializableElement(localDescriptor, 39, StringSerializer, local39) as String?
                            seen2 = seen2 or 0x80
                        }
                        40 -> {
                            local40 = localInput.decodeNullableSerializableElement(localDescriptor, 40, StringSerializer, local40) as String?
                            seen2 = seen2 or 0x100
                        }
                        41 -> {
                            local41 = localInput.decodeNullableSerializableElement(localDescriptor, 41, StringSerializer, local41) as String?
                            seen2 = seen2 or 0x200
                        }
                        42 -> {
                            local42 = localInput.decodeNullableSerializableElement(localDescriptor, 42, StringSerializer, local42) as String?
                            seen2 = seen2 or 0x400
                        }
                        43 -> {
                            local43 = localInput.decodeNullableSerializableElement(localDescriptor, 43, localSerializers[43]!!, local43) as ArrayList<String>?
                            seen2 = seen2 or 0x800
                        }
                        44 -> {
                            local44 = localInput.decodeNullableSerializableElement(localDescriptor, 44, localSerializers[44]!!, local44) as ArrayList<String>?
                            seen2 = seen2 or 0x1000
                        }
                        45 -> {
                            local45 = localInput.decodeNullableSerializableElement(localDescriptor, 45, localSerializers[45]!!, local45) as ArrayList<String>?
                            seen2 = seen2 or 0x2000
                        }
                        46 -> {
                            local46 = localInput.decodeNullableSerializableElement(localDescriptor, 46, localSerializers[46]!!, local46) as ArrayList<String>?
                            seen2 = seen2 or 0x4000
                        }
                        47 -> {
                            local47 = localInput.decodeNullableSerializableElement(localDescriptor, 47, localSerializers[47]!!, local47) as ArrayList<ApiSectionRangeResponse>?
                            seen2 = seen2 or 0x8000
                        }
                        48 -> {
                            local48 = localInput.decodeNullableSerializableElement(localDescriptor, 48, ApiDiscoverFilterResponse.Serializer, local48) as ApiDiscoverFilterResponse?
                            seen2 = seen2 or 0x10000
                        }
                        49 -> {
                            local49 = localInput.decodeNullableSerializableElement(localDescriptor, 49, ApiSupportedVersionResponse.Serializer, local49) as ApiSupportedVersionResponse?
                            seen2 = seen2 or 0x20000
                        }
                        50 -> {
                            local50 = localInput.decodeNullableSerializableElement(localDescriptor, 50, ApiSupportedVersionResponse.Serializer, local50) as ApiSupportedVersionResponse?
                            seen2 = seen2 or 0x40000
                        }
                        51 -> {
                            local51 = localInput.decodeNullableSerializableElement(localDescriptor, 51, localSerializers[51]!!, local51) as ArrayList<ApiCuisinesScheduleResponse>?
                            seen2 = seen2 or 0x80000
                        }
                        52 -> {
                            local52 = localInput.decodeNullableSerializableElement(localDescriptor, 52, ApiKmmAttributedText.Serializer, local52) as ApiKmmAttributedText?
                            seen2 = seen2 or 0x100000
                        }
                        53 -> {
                            local53 = localInput.decodeNullableSerializableElement(localDescriptor, 53, StringSerializer, local53) as String?
                            seen2 = seen2 or 0x200000
                        }
                        else -> throw UnknownFieldException(localIndex)
                    }
                }
            }
            // Ends the structure before the object is built, so the decoder is left positioned
            // after this object even if construction later reads nothing more.
            localInput.endStructure(localDescriptor)
            return ApiSectionResponse(
                seen1 = seen1,
                seen2 = seen2,
                mobileAction = local0,
                position = local1,
                sortingPerDay = local2,
                beginDate = local3,
                endDate = local4,
                available = local5,
                enabled = local6,
                displayDaasShops = local7,
                limitResultsToDaas = local8,
                visibleOnlyWhenShopsFound = local9,
                displayNewShops = local10,
                displayPopularBrands = local11,
                displayRecentOrderShops = local12,
                enabledOnTimeRanges = local13,
                enabledOnWeekDays = local14,
                segments = local15,
                notEligibleForSegments = local16,
                shops = local17,
                ineligibleShops = local18,
                cuisines = local19,
                primaryOrSecondaryCuisines = local20,
                chains = local21,
                shopCampaigns = local22,
                offerKinds = local23,
                shopGroups = local24,
                groupings = local25,
                tagIds = local26,
                eligibleCouponSynergies = local27,
                notEligibleCouponSynergies = local28,
                eligiblePostalCodes = local29,
                notEligiblePostalCodes = local30,
                id = local31,
                title = local32,
                subtitle = local33,
                buttonTitle = local34,
                image = local35,
                smallImage = local36,
                minimumShopsNumber = local37,
                maximumShopsNumber = local38,
                sortingMethod = local39,
                type = local40,
                slug = local41,
                businessVertical = local42,
                promoCampaigns = local43,
                offerTypes = local44,
                cuisineIds = local45,
                shopIds = local46,
                ranges = local47,
                filter = local48,
                minimumSupportedVersion = local49,
                maximumSupportedVersion = local50,
                cuisinesSchedule = local51,
                info = local52,
                shopViewType = local53,
                serializationConstructorMarker = null)
        }

        /**
         * Opens the structure, lets `writeSelf` emit both the parent's elements and this class's
         * elements, then closes it.
         */
        override fun serialize(encoder: Encoder, value: ApiSectionResponse) {
            val localDescriptor = descriptor
            val localOutput = encoder.beginStructure(localDescriptor)
            ApiSectionResponse.writeSelf(value, localOutput, localDescriptor)
            localOutput.endStructure(localDescriptor)
        }
    }

}
