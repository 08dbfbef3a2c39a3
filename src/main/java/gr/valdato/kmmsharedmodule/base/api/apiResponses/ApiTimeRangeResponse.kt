/*
 * Time range held as nullable start and end hours and minutes.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Omitted fields decode as null.
 */
@Serializable
data class ApiTimeRangeResponse(
    var startHour: Int? = null,
    var endHour: Int? = null,
    var startMinute: Int? = null,
    var endMinute: Int? = null
)
