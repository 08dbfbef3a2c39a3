/*
 * Models an API reply with no payload, only an optional error; transform copies that error's five
 * private fields into a KmmBaseResponse.ErrorModel.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
open class KmmApiBaseResponseWithoutPayload : ApiResponse {
    /**
     * Null when the reply carries no error; the private setter lets only this class assign it.
     */
    var error: ApiErrorModel? = null
        private set

    @Serializable
    data class ApiErrorModel(
        private val status: Int? = null,
        private val code: String? = null,
        private val technicalDescription: String? = null,
        private val userMessage: String? = null,
        private val userTitle: String? = null
    ) {
        fun transform(): KmmBaseResponse.ErrorModel {
            return KmmBaseResponse.ErrorModel(
                status = status,
                code = code,
                technicalDescription = technicalDescription,
                userMessage = userMessage,
                userTitle = userTitle
            )
        }
    }
}
