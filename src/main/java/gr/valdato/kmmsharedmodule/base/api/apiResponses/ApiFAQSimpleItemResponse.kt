/*
 * Serializable FAQ entry: missing text fields decode to empty strings, isOpen to false, and
 * platforms to null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiFAQSimpleItemResponse(
    val question: String = "",
    val answer: String = "",
    val isOpen: Boolean = false,
    val platforms: ArrayList<String>? = null
)
