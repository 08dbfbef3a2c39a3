/*
 * Holds a promo banner coupon decoded from JSON keys "code" and "text"; missing fields become
 * null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoBannerCouponResponse(
    @SerialName("code")
    val couponCode: String? = null,
    @SerialName("text")
    val couponText: String? = null
)
