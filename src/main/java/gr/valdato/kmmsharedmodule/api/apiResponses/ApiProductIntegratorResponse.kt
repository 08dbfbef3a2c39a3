/*
 * Holds product integrator data for kotlinx.serialization; every property has a default, so
 * missing keys still decode.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductIntegratorResponse(
    val company: String? = null,
    val typeId: Int? = null,
    val customPrice: Boolean = false,
    private val images: List<ApiImageResponse>? = null,
    private val sizeIds: List<Int>? = null
)
