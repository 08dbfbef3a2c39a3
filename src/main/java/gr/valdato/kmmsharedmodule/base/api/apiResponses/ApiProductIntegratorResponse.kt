/*
 * Decoded integrator data for a product; every property has a default, so keys missing from the
 * input decode as null, or false for customPrice.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductIntegratorResponse(
    var company: String? = null,
    var typeId: Int? = null,
    var customPrice: Boolean = false,
    var images : ArrayList<ApiImageResponse>? = null,
    var sizeIds : ArrayList<Int>? = null
)
