package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * One entry of a status history: the status and when it changed (epoch time; null when absent).
 */
@Serializable
data class ApiStatusHistoryResponse(
    val status: String? = null,
    val changedAt: Long? = null
)
