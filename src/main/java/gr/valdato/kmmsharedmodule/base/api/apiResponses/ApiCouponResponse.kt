/*
 * Holds one coupon as received from the API. Every field is nullable or has a default, so payloads
 * that leave out keys still decode. isD4U classifies the coupon from its raw type string.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.utils.enums.KmmCouponTypeEnum
import kotlinx.serialization.Serializable

/**
 * The defaults let kotlinx.serialization fill in absent keys, and code falls back to an empty
 * string rather than null.
 */
@Serializable
data class ApiCouponResponse(
    val mobileImage: ApiImageResponse? = null,
    val benefitReason: String? = null,
    val benefitType: String? = null,
    val loyaltyPoints: Int? = null,
    val percentage: Int? = null,
    val amount: Int? = null,
    val maximumDiscount: Int? = null,
    val code: String = "",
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

    val synergy: String? = null
) {
    fun isD4U(): Boolean {
        // The type string, which may be null, goes to KmmCouponTypeEnum unchanged, and that call
        // alone decides the result.
        return KmmCouponTypeEnum.isDFU(type)
    }
}
