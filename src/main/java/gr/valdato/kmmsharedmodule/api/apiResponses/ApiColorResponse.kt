/*
 * Holds a color from an API response as red, green, blue and alpha integers.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Any missing channel decodes as 0, including alpha.
 */
@Serializable
data class ApiColorResponse(
    val red: Int = 0,
    val green: Int = 0,
    val blue: Int = 0,
    val alpha: Int = 0
)
