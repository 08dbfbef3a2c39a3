/*
 * Supplies a suspend function that builds the coupon-list Call. The Boolean from the constructor
 * picks which coupon set the food client requests. As with the other closures, invoke only creates
 * the Call and does not run it.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCouponsResponse

import retrofit2.Call

internal class WebservicesGetAvailableOrUnAvailableCouponsClosure2(
    private val available: Boolean
) : suspend () -> Call<BaseApiRemoteResponse<ApiCouponsResponse, EmptyExtraInfo>> {
    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiCouponsResponse, EmptyExtraInfo>> {
        return RestClient.restFoodClient.getAvailableOrUnAvailableCoupons(
            when (available) {
                true -> "available"
                false -> "unavailable"
            }
        )
    }
}
