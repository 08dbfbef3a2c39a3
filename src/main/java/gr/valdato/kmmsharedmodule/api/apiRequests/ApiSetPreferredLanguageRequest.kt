package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

/**
 * Request payload for setting the user's preferred language.
 */
@Serializable
data class ApiSetPreferredLanguageRequest(
    /** Preferred language value */
    val preferredLanguage: String
)
