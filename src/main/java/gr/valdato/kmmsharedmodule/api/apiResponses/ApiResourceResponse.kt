/*
 * Serializable optional key and type pair; fields missing on decode become null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiResourceResponse(
    val key: String? = null,
    val type: String? = null
)
