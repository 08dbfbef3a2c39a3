/*
 * Models one API response that carries lists of cuisines, schedule sections, days and time ranges.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Each list defaults to null, so keys missing from the payload decode as null.
 */
@Serializable
data class ApiCuisinesScheduleResponse (
    val cuisines : ArrayList<ApiCuisineDetails>? = null,
    val schedule : ArrayList<ApiSectionSortingResponse>? = null,
    val days : ArrayList<String>? = null,
    val timeRanges : ArrayList<ApiTimeRangeResponse>? = null
)
