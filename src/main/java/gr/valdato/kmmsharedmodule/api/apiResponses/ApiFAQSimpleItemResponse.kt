/*
 * One FAQ entry; missing text defaults to empty, isOpen to false, platforms to null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiFAQSimpleItemResponse(
    val question: String = "",
    val answer: String = "",
    val isOpen: Boolean = false,
    val platforms: ArrayList<String>? = null
)
