/*
 * Wraps a suspend request whose response has no payload and turns its outcome into an empty
 * KmmBaseResponse or an exception. invoke runs the request once. An error on the response becomes
 * a KmmBaseRepository.ApiClientRequestException, while a Ktor NoTransformationFoundException is
 * treated as success.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponseWithoutPayload
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel

import io.ktor.client.call.NoTransformationFoundException

class KmmBaseRepositoryPerformApiRequestWithEmptyResponseClosure2(private val request: suspend () -> KmmApiBaseResponseWithoutPayload) {
    suspend operator fun invoke(): KmmBaseResponse<ApiEmptyData, ApiResponse, EntityModel> {
        try {
            val requestApiResponse = request()
            if(requestApiResponse.error != null){
                throw KmmBaseRepository.ApiClientRequestException(
                    KmmErrorWrapperModel(
                        errorModel = requestApiResponse.error!!.transform()
                    )
                )
            }
        } catch (e: Exception){
            // The ApiClientRequestException thrown above is caught here as well and leaves
            // unchanged through the else branch, so callers still receive it.
            when (e) {
                is NoTransformationFoundException -> {
                    /*
                    * The response body could not be transformed; the call itself is treated as successful.
                    * */
                    return KmmBaseResponse(ApiEmptyData(), null, EntityModel())
                }
                else -> {
                    throw e
                }
            }
        }
        // Reached only when the response error was null; the result is an empty data object, a
        // null second value and a new EntityModel.
        return KmmBaseResponse(ApiEmptyData(), null, EntityModel())
    }
}
