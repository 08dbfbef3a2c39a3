/*
 * Order-status data decoded with kotlinx.serialization; neither property declares a default, and
 * both accept null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiUserOrderResponse(
    val hasOrdered: Boolean?,
    val clientVersion: String?
)
