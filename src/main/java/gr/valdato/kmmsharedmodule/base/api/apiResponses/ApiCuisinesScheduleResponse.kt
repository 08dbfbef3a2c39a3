/*
 * Models a serializable response bundling cuisine details, schedule sections, day strings and time
 * ranges as optional lists.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null, not empty lists.
 */
@Serializable
data class ApiCuisinesScheduleResponse(
    val cuisines: ArrayList<ApiCuisineDetails>? = null,
    val schedule: ArrayList<ApiSectionSortingResponse>? = null,
    val days: ArrayList<String>? = null,
    val timeRanges: ArrayList<ApiTimeRangeResponse>? = null,
)
