/*
 * Carries a color as four integer channels: red, green, blue, alpha.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Absent fields decode as 0, alpha included.
 */
@Serializable
data class ApiColorResponse(
    val red: Int = 0,
    val green: Int = 0,
    val blue: Int = 0,
    val alpha: Int = 0
)
