/*
 * Holds a block's optional text and level, both reassignable after deserialization.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiBlockContentResponse(
    var text: String? = null,
    var level: Int? = null,
)
