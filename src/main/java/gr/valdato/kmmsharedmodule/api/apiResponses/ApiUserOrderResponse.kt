/*
 * Order flag reply; the private clientVersion is still serialized but cannot be read outside the
 * class.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiUserOrderResponse(
    val hasOrdered: Boolean?,
    private val clientVersion: String?
)
