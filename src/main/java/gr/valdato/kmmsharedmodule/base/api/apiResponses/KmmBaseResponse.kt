/*
 * Wraps a decoded payload, optional extra info and a required entity in one serializable response,
 * with a nested error model.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import kotlinx.serialization.Serializable

@Serializable
data class KmmBaseResponse<T : ApiResponse, G : ApiResponse, D : EntityModel>(
    val payload: T,
    val extraInfo: G?,
    val entity: D,
) {

    /**
     * Every field defaults to null, so absent keys decode cleanly; only userMessage is mutable and
     * can be replaced after decoding.
     */
    @Serializable
    data class ErrorModel(
        val status: Int? = null,
        val code: String? = null,
        val technicalDescription: String? = null,
        var userMessage: String? = null,
        val userTitle: String? = null
    ) {
        // An HTTP 401 status is treated as an expired session
        fun isExpired(): Boolean {
            // A missing status returns false.
            return status != null && status == 401
        }
    }
}
