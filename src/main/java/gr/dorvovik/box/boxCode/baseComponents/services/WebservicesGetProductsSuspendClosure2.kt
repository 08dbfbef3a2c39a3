/*
 * Suspend function object that builds the Retrofit call for fetching products of one collection
 * type, with an optional timestamp. It only creates the call and does not execute it.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.deprecatedCode.ApiGetProductsResponsePayload

import retrofit2.Call

internal class WebservicesGetProductsSuspendClosure2(
    private val timestamp: Long?,
    private val collectionType: Int
) : suspend () -> Call<BaseApiRemoteResponse<ApiGetProductsResponsePayload, ApiExtraInfoResponse>> {

    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiGetProductsResponsePayload, ApiExtraInfoResponse>> {
        // Non-positive timestamps are sent as null
        val ts = if (timestamp == null || timestamp > 0) timestamp else null
        // Example: a timestamp of 42 is passed as 42, while 0 or -5 are sent as null, the same as
        // a missing timestamp.
        return RestClient.getRestFoodClient().getProducts(collectionType, ts)
    }
}
