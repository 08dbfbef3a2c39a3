package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * The courier's delivery status with the time it was set and its history.
 */
@Serializable
data class ApiDeliveryStatusModel(
    val status: String? = null,
    val timestamp: Long? = null,
    val statusHistory: ArrayList<ApiStatusHistoryResponse>? = null
)
