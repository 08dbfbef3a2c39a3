/*
 * Holds a serializable circular area given by latitude, longitude and radius, each of which may be
 * null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiAreaResponse(
    val lat: Double?,
    val lng: Double?,
    val radius: Double?
)
