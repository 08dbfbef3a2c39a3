/*
 * Serializable ApiResponse holding an optional timestamp, defaulting to null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class ApiTimestampData(
    val timestamp: Long? = null
) : ApiResponse() {
    companion object
}
