/*
 * Decodes a JSON object whose only field, "el", may be null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiInfoResponse (
    val el: String?,
)
