/*
 * Serializable data class with nullable type and name strings, each null when absent from decoded
 * input.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiTriggerPromoInitiation(
    val type: String? = null,
    val name: String? = null,
)
