/*
 * Serializable request body with one required reason string; it is not a data class.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
class ApiCancelOrderRequest(
    val reason: String
)
