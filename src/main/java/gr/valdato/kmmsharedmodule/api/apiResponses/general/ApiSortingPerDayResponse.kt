/*
 * Pairs a day label with its daily time ranges.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses.general

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDailyTimeRangeResponse
import kotlinx.serialization.Serializable

/**
 * The defaults let either key be missing, in which case it decodes to null.
 */
@Serializable
data class ApiSortingPerDayResponse(
    val day : String? = null,
    val timeRanges: List<ApiDailyTimeRangeResponse>? = null
)
