/*
 * Holds a session's visit type, weekday, time of day and optional source, each serialized under
 * the key given by its @SerialName.
 */
package com.moengage.core.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InSessionAttributes(
    @SerialName("USER_TYPE")
    private var visitType: VisitType,
    @SerialName("DAY_OF_THE_WEEK")
    private var dayOfTheWeek: String,
    @SerialName("TIME_OF_THE_DAY")
    private val timeOfTheDay: String,
    @SerialName("utm_source")
    private val source: String? = null
)
