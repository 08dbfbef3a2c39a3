/*
 * Serializable reply with a nullable default position and per-day sorting entries, both defaulting
 * to null when absent from input.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class ApiPositionResponse(
    val defaultPosition: Int? = null,
    val sortingPerDay: ArrayList<ApiSortingResponse>? = null,
)
