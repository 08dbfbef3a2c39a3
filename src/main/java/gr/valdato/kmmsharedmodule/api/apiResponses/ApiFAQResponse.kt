/*
 * Deserialized FAQ payload; title, questions and dynamic descriptions each default to null when
 * absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiFAQResponse(
    val title: String? = null,
    val questions: ArrayList<ApiFAQSimpleItemResponse>? = null,
    val dynamicDescriptions: ArrayList<ApiDynamicDescriptionResponse>? = null
)
