/*
 * A suspend mapping step that turns a received create-rating RemoteResponse into the domain
 * CreateUserRatingResponse. It works on the response type that the matching Call-building step
 * yields.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateUserRatingResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.CreateUserRatingResponseTransformer

internal class WebservicesCreateRatingClosure3 :
    suspend (RemoteResponse<ApiRatingModel, ApiExtraInfoResponse>) -> CreateUserRatingResponse {
    override suspend fun invoke(response: RemoteResponse<ApiRatingModel, ApiExtraInfoResponse>): CreateUserRatingResponse {
        // Only the payload reaches the transformer. The ApiExtraInfoResponse part of the
        // RemoteResponse is dropped, so nothing from it appears in CreateUserRatingResponse.
        return CreateUserRatingResponseTransformer.transform(response.payload)
    }
}
