/*
 * Serializable response wrapping exactly one coupon, read from the JSON field named coupon.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiSingleCouponResponse (
    val coupon :ApiCouponResponse
) : ApiResponse
