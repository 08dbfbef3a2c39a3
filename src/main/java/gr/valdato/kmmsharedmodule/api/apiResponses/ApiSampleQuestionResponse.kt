package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * One question of a sample review, rated by the user.
 */
@Serializable
data class ApiSampleQuestionResponse(
    val id: String? = null,
    val title: String? = null,
)
