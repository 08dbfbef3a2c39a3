/*
 * Holds one coupon decoded from an API response with kotlinx.serialization. Every field is
 * nullable and defaults to null, so a key missing from the JSON leaves that property null instead
 * of failing decoding.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.api.DynamicLookupSerializer
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum
import kotlinx.serialization.Serializable

/**
 * Because redemptionConditions is typed Any?, it cannot use a generated serializer and names
 * DynamicLookupSerializer explicitly instead.
 */
@Serializable
data class ApiCouponResponse (

    val mobileImage: ApiImageResponse? = null,
    val benefitReason: String? = null,
    val benefitType: String? = null,
    val loyaltyPoints: Int? = null,
    val percentage: Int? = null,
    val amount: Int? = null,
    val maximumDiscount: Int? = null,
    val code: String? = null,
    val minimumPrice: Int? = null,
    val type: String? = null,
    val primaryText: String? = null,
    val primaryTextColor: String? = null,
    val secondaryText: String? = null,
    val secondaryTextColor: String? = null,
    val description: String? = null,
    val expirationDate: String? = null,
    val redemptionDate: String? = null,
    val backgroundColor: String? = null,
    val logo: ApiImageResponse? = null,
    val isCombinedWithPointsRedemption: Boolean? = null,
    val disabledText: String? = null,
    val info: ApiCouponInfoResponse? = null,
    val available: Boolean? = null,
    val dummy: Boolean? = null,
    val triggerPromoInitiation: ApiTriggerPromoInitiation? = null,
    val synergy: String? = null,
    val activationFee: Int? = null,

    @Serializable(with = DynamicLookupSerializer::class)
    val redemptionConditions: Any? = null
) {
    /**
     * Passes the raw type string, which is null when the key was absent, to
     * KmmCouponTypeEnum.isDFU and returns its answer.
     */
    fun isD4U(): Boolean = KmmCouponTypeEnum.isDFU(type)
}
