package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * A time range within a day (hours and minutes), with its position among the day's ranges.
 */
@Serializable
data class ApiDailyTimeRangeResponse(
    val startHour: Int? = null,
    val startMinute: Int? = null,
    val endHour: Int? = null,
    val endMinute: Int? = null,
    val position: Int? = null
)
