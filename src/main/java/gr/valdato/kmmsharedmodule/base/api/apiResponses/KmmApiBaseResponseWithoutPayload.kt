/*
 * Serializable response base carrying only an optional error; its nested error model maps field by
 * field onto KmmBaseResponse.ErrorModel through transform.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
open class KmmApiBaseResponseWithoutPayload: ApiResponse() {
    /**
     * Defaults to null, so kotlinx.serialization treats it as optional when decoding.
     */
    var error: ApiErrorModel? = null

    @Serializable
    data class ApiErrorModel(
        val status			: Int? = null,
        val code			: String? = null,
        val technicalDescription: String? = null,
        val userMessage      : String? = null,
        val userTitle       : String? = null
    ) {
        fun transform() : KmmBaseResponse.ErrorModel {
            // Positional arguments rely on ErrorModel's constructor taking these five values in
            // this order.
            return KmmBaseResponse.ErrorModel(status, code, technicalDescription, userMessage, userTitle)
        }
    }
}
