/*
 * Serializable block content with optional text and level; a field missing from the input decodes
 * as null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiBlockContentResponse(
    var text: String? = null,
    var level: Int? = null
)
