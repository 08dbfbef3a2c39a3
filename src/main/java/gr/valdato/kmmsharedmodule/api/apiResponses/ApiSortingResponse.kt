/*
 * Serializable record of a nullable day string and its nullable list of time ranges.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiSortingResponse (
    var day: String? = null,
    var timeRanges: ArrayList<ApiDailyTimeRangeResponse>? = null
)
