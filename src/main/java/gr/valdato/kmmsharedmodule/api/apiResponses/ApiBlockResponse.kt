/*
 * Pairs a block's optional type string with its nested text-and-level content.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiBlockResponse(
    var type: String? = null,
    var data: ApiBlockContentResponse? = null
)
