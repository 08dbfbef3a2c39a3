/*
 * Wraps a prepared ApiOrderRatingRequest in a no-argument suspend function whose invoke asks the
 * shared RestClient food client for the create-rating Call. The Call is only built here; executing
 * or enqueueing it is up to whoever invokes this function.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingModel
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiOrderRatingRequest
import retrofit2.Call

internal class WebservicesCreateRatingClosure2(
    private val request: ApiOrderRatingRequest
) : suspend () -> Call<BaseApiRemoteResponse<ApiRatingModel, ApiExtraInfoResponse>> {
    override suspend fun invoke(): Call<BaseApiRemoteResponse<ApiRatingModel, ApiExtraInfoResponse>> {
        return RestClient.restFoodClient.createRating(request)
    }
}
