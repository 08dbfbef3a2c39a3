/*
 * Wraps a suspend request that returns no payload as a callable object. A reported error becomes
 * ApiClientRequestException, and an untransformable empty body counts as success with an
 * empty-data KmmBaseResponse.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponseWithoutPayload
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import io.ktor.client.call.NoTransformationFoundException

internal class KmmBaseRepositoryPerformApiRequestWithEmptyResponseClosure2(
    private val request: suspend () -> KmmApiBaseResponseWithoutPayload
) : suspend () -> KmmBaseResponse<ApiEmptyData, ApiResponse, EntityModel> {

    override suspend fun invoke(): KmmBaseResponse<ApiEmptyData, ApiResponse, EntityModel> {

        try {

            val payload = request()

            // A non-null error field means failure even though the request returned, so the error
            // is transformed and wrapped for the caller.
            if (payload.error != null) {
                throw KmmBaseRepository.ApiClientRequestException(
                    KmmErrorWrapperModel(
                        payload.error!!.transform()
                    )
                )
            }
        } catch (e: Exception) {
            // An empty body cannot be transformed; that counts as success
            if (e !is NoTransformationFoundException) {
                // Anything else propagates unchanged, including the exception thrown above for a
                // payload error.
                throw e
            }
        }


        // Reached after an error-free response or a NoTransformationFoundException; the result has
        // no extra info and a fresh EntityModel.
        return KmmBaseResponse<ApiEmptyData, ApiResponse, EntityModel>(ApiEmptyData(), null, EntityModel())


    }
}
