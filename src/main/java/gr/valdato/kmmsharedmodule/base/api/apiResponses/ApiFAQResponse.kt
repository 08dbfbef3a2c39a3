/*
 * Serializable FAQ payload whose title, question list and description list each default to null
 * when absent from the input.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiFAQResponse(
    val title: String? = null,
    val questions: ArrayList<ApiFAQSimpleItemResponse>? = null,
    val dynamicDescriptions: ArrayList<ApiDynamicDescriptionResponse>? = null,
)
