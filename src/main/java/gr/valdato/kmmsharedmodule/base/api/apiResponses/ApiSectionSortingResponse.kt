/*
 * Serializable, mutable holder of optional day strings and ApiTimeRangeResponse entries, each list
 * defaulting to null when a field is missing.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiSectionSortingResponse(var days: ArrayList<String>? = null, var timeRanges: ArrayList<ApiTimeRangeResponse>? = null);
