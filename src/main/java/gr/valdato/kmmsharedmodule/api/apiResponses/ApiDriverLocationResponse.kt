/*
 * Holds a driver's latitude and longitude decoded from API JSON.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either key is absent.
 */
@Serializable
data class ApiDriverLocationResponse (
    val latitude: Double,
    val longitude: Double
)
