/*
 * Serializable block that pairs a type string with its nested content; both stay null when absent
 * from the input.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiBlockResponse(
    var type: String? = null,
    var data: ApiBlockContentResponse? = null
)
