package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * A version bound per platform (dot-delimited version names); a missing entry sets no bound.
 */
@Serializable
data class ApiSupportedVersionResponse(
    val android: String? = null,
    val ios: String? = null
)
