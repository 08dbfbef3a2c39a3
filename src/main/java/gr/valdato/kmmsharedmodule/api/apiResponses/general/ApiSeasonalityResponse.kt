/*
 * Carries seasonality settings as decoded, with dates and weekdays kept as raw strings.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses.general

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDailyTimeRangeResponse
import kotlinx.serialization.Serializable

/**
 * No parameter has a default, so default Json settings require every key, though values may be
 * null.
 */
@Serializable
class ApiSeasonalityResponse(
    val beginDate: String?,
    val endDate: String?,
    val enabledOnWeekDays: List<String>?,
    val enabledOnTimeRanges: List<ApiDailyTimeRangeResponse>?
) {}
