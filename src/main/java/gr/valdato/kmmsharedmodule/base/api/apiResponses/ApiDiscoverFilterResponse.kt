/*
 * Serializable discover filter data with quick filter and cuisine id lists plus a business
 * vertical; a field missing from decoded input defaults to null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiDiscoverFilterResponse(
    val quickFilters: ArrayList<String>? = null,
    val cuisineIds: ArrayList<String>? = null,
    val businessVertical: String? = null
)
