/*
 * Carries a coupon read from JSON keys "code" and "text"; either may be absent, leaving null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoBannerCouponResponse(
    @SerialName("code")
    val couponCode: String? = null,
    @SerialName("text")
    val couponText: String? = null
)
