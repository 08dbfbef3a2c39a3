/*
 * Runs a suspend request once. A response with a null error goes to the repository for mapping to
 * a domain value, which is why the result type is Any?. A response carrying an error is thrown as
 * a KmmBaseRepository.ApiClientRequestException instead.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponseWithoutPayload
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel

class KmmBaseRepositoryPerformApiRequestWithoutPayloadClosure2(private val request: suspend () -> KmmApiBaseResponseWithoutPayload, private val repository: KmmBaseRepository) {
    suspend operator fun invoke(): Any? {
        val requestApiResponse = request()
        return if(requestApiResponse.error == null){
            repository.transformApiResponseToDomain(requestApiResponse)
        } else {
            throw KmmBaseRepository.ApiClientRequestException(
                KmmErrorWrapperModel(
                    error = requestApiResponse.error!!.transform()
                )
            )
        }
    }
}
