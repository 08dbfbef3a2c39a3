package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * A styled text of the configuration whose text is a language-pack reference.
 */
@Serializable
data class ApiTextConfigResponse(
    val font: String? = null,
    val size: Int? = null,
    val text: ApiResourceResponse? = null,
    val color: ApiColorResponse? = null
)
