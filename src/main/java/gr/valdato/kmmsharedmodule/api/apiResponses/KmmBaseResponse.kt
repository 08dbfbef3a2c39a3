/*
 * Serializable generic wrapper pairing an API payload, optional extra info and a database entity,
 * with a nested error model.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.db.models.EntityModel
import kotlinx.serialization.Serializable

/**
 * Only extraInfo may be null; payload and entity are always required when deserializing.
 */
@Serializable
data class KmmBaseResponse<T : ApiResponse, G : ApiResponse, D : EntityModel>(
    val payload: T,
    val extraInfo: G?,
    val entity : D
) {

    /**
     * Every field defaults to null, so an error body with missing keys still decodes;
     * technicalDescription is private and cannot be read outside this class.
     */
    @Serializable
    data class ErrorModel(
        val status: Int? = null,
        val code: String? = null,
        private val technicalDescription: String? = null,
        val userMessage: String? = null,
        val userTitle: String? = null
    ) {
        // HTTP 401 marks an expired session
        fun isExpired() = status == 401
    }

}
