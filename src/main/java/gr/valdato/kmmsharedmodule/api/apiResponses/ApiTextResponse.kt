package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * A styled text: font name, size, the text and its color.
 */
@Serializable
data class ApiTextResponse(
    val font: String? = null,
    val size: Int? = null,
    val text: String? = null,
    val color: ApiColorResponse? = null
)
