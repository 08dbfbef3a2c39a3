/*
 * Serializable request body holding a company, an ingredient id and a size id, each nullable.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiChoiceIntegrator(
    private val company: String?,
    private val ingredientId: Long?,
    private val sizeId: Int?
)
