/*
 * Serializable response that wraps exactly one coupon and counts as an ApiResponse.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiSingleCouponResponse (
        val coupon: ApiCouponResponse
) : ApiResponse()
