/*
 * Creates, without executing, a Retrofit Call that asks for a low order probability coupon. It
 * needs no input and fetches the REST client afresh on each invocation.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetLowProbabilityCouponResponse
import retrofit2.Call

internal class WebservicesGetLowProbabilityCouponClosure2 :
    suspend () -> Call<BaseApiRemoteResponse<ApiGetLowProbabilityCouponResponse, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiGetLowProbabilityCouponResponse, EmptyExtraInfo>> {

        return RestClient.getRestFoodClient().getLowOrderProbabilityCoupon()

    }
}
