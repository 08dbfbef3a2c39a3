/*
 * Holds a nullable Long timestamp as a serializable ApiResponse; it stays null when the payload
 * omits it.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class ApiTimestampData(
    val timestamp: Long? = null,
) : ApiResponse
