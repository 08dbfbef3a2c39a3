/*
 * Cart suggestion settings decoded from JSON; a missing key leaves its field null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList

import kotlinx.serialization.Serializable

/**
 * The lists are mutable java.util.ArrayList rather than read-only List.
 */
@Serializable
data class ApiCartSuggestionModel(
    val enabled: Boolean? = null,
    val enabledOnWeekDays: ArrayList<String>? = null,
    val cuisines: ArrayList<String>? = null,
    val timeRanges: ArrayList<ApiDailyTimeRangeResponse>? = null
)
