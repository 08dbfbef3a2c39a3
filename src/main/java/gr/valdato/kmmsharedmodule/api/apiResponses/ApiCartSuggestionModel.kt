/*
 * Deserializable cart suggestion settings; every field defaults to null, so keys missing from the
 * input still decode.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiCartSuggestionModel(
    val enabled: Boolean? = null,
    val enabledOnWeekDays: List<String>? = null,
    val cuisines: List<String>? = null,
    val timeRanges: List<ApiDailyTimeRangeResponse>? = null
)
