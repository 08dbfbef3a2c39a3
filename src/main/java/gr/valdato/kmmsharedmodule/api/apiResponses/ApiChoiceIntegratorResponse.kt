/*
 * Serializable record whose three fields default to null when keys are absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiChoiceIntegratorResponse(
    var ingredientId: Int? = null,
    var company: String? = null,
    var sizeId: Int? = null,
)
