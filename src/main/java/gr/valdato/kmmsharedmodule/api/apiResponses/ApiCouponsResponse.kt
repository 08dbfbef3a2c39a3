/*
 * Serializable response wrapping a coupon list, which is null when the key is absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiCouponsResponse(
    val coupons: List<ApiCouponResponse> ? = null

) : ApiResponse
