/*
 * Holds a coupon code. When invoked as a suspend function, it wraps that code in an
 * ApiAddCouponToWalletRequest and returns the Call that the food REST client's addCouponToWallet
 * creates for it.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiAddCouponToWalletRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetCouponResponsePayload
import retrofit2.Call

internal class WebservicesAddCouponToWalletClosure2(private val code: String) :
    suspend () -> Call<BaseApiRemoteResponse<ApiGetCouponResponsePayload, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiGetCouponResponsePayload, EmptyExtraInfo>> {
        // A new request object is built on every invoke, always from the same captured code.
        return RestClient.getRestFoodClient().addCouponToWallet(ApiAddCouponToWalletRequest(code))
    }
}
