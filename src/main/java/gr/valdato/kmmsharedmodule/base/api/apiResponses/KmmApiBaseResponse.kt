/*
 * Serializable envelope for an API reply, carrying an optional payload, optional extra info and an
 * optional error that transform() converts into KmmBaseResponse.ErrorModel.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class KmmApiBaseResponse<P: Any,E: Any?>(
    var payload: P? = null,
    var extraInfo: E? = null
) {
    /**
     * Kept outside the constructor but still serialized, since kotlinx.serialization includes body
     * properties with backing fields.
     */
    var error: ApiErrorModel? = null

    @Serializable
    data class ApiErrorModel(
        val status: Int? = null,
        val code: String? = null,
        val technicalDescription: String? = null,
        val userMessage: String? = null,
        val userTitle: String? = null
    ){
        /**
         * Arguments are passed by position, so reordering either class's fields could swap
         * same-typed strings unnoticed.
         */
        fun transform() = KmmBaseResponse.ErrorModel(
            status,
            code,
            technicalDescription,
            userMessage,
            userTitle
        )
    }
}
