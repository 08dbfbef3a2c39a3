/*
 * Serializable data class of optional type and name strings, each null when absent.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiTriggerPromoInitiation(
    val type: String? = null,
    val name: String? = null
) {
    companion object
}
