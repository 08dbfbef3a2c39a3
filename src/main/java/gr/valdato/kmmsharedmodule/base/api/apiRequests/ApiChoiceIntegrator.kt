/*
 * Serializable record of an ingredient id, size id and company, each of which may be null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiChoiceIntegrator(
    val company: String?,
    val ingredientId: Long?,
    val sizeId: Int?
)
