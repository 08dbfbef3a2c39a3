/*
 * Serializable request carrying one required, non-null preferred language string.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiSetPreferredLanguageRequest(
    val preferredLanguage:String
)
