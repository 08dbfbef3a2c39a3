/*
 * Serializable filter data with two string lists and one vertical string, each decoding to null
 * when missing.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class ApiDiscoverFilterResponse(
    val quickFilters: ArrayList<String>? = null,
    val cuisineIds: ArrayList<String>? = null,
    val businessVertical: String? = null
)
