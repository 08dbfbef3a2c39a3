/*
 * Decodes a position reply; both fields default to null, so missing keys decode as null instead of
 * failing.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSortingPerDayResponse
import kotlinx.serialization.Serializable

@Serializable
data class ApiPositionResponse(
    val defaultPosition: Int? = null,
    val sortingPerDay: ArrayList<ApiSortingPerDayResponse>? = null
)
