/*
 * Serializable response whose only own field is a required location string.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiEdenredLoginResponse(
    val location: String
) : KmmApiBaseResponseWithoutPayload()
