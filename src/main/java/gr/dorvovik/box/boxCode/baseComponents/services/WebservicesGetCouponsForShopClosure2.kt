/*
 * Builds, but does not send, a Retrofit Call that asks the REST client for the coupons of the shop
 * collection type fixed at construction. Its payload type matches the input of
 * WebservicesGetCouponsForShopClosure3.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCouponsResponse
import retrofit2.Call

internal class WebservicesGetCouponsForShopClosure2(
    private val shopCollectionType: Int
) : suspend () -> Call<BaseApiRemoteResponse<ApiCouponsResponse, EmptyExtraInfo>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiCouponsResponse, EmptyExtraInfo>> {

        // A client is fetched on each invocation rather than held in a field.
        val restClient = RestClient.getRestFoodClient()

        return restClient.getCouponsForShop(shopCollectionType)

    }
}
