/*
 * Serializable holder of a nullable position and a nullable per-day sorting list.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses.general

import kotlinx.serialization.Serializable

@Serializable
class ApiSortingResponse(
    val position: Int?,
    val sortingPerDay: List<ApiSortingPerDayResponse>?
)
