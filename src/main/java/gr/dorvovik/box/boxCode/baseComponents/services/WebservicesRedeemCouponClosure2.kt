/*
 * Wraps the redeem-coupon request as a suspend function object that holds the coupon code, so
 * whoever invokes it creates the call on demand.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetCouponResponsePayload
import retrofit2.Call

internal class WebservicesRedeemCouponClosure2(private val code: String) : suspend () -> Call<BaseApiRemoteResponse<ApiGetCouponResponsePayload, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiGetCouponResponsePayload, EmptyExtraInfo>> {
        // This only builds the Retrofit Call, and nothing is sent until the caller executes or
        // enqueues it.
        return RestClient.getRestFoodClient().redeemCoupon(code)
    }
}
