/*
 * Serializable title and text holder; fields missing from input decode as null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiDetailsResponse(
    val title: String? = null,
    val text: String? = null
)
