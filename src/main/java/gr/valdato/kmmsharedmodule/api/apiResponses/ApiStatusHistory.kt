/*
 * Serializable status-history entry whose status and date strings default to null when missing
 * from JSON.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiStatusHistory(
    @SerialName("status")
    val status: String? = null,
    @SerialName("date")
    val date: String? = null,
)
