/*
 * Serializable sorting entry that pairs an optional day with its optional list of daily time
 * ranges, both null when absent.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class ApiSortingResponse(
    var day: String? = null,
    var timeRanges: ArrayList<ApiDailyTimeRangeResponse>? = null
)
