/*
 * Serializable response carrying a single nullable string field, el, which may hold null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiInfoResponse(
    var el: String?
)
