package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * A description text shown under the FAQ questions, with the platforms ("android", "ios") it is meant for.
 */
@Serializable
data class ApiDynamicDescriptionResponse(
    val platforms: ArrayList<String>? = null,
    val content: String? = null
)
