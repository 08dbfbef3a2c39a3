package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.DateValueType
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * The current time is fixed once when the object is made, so PAST and FUTURE values stay stable
 * across repeated comparisons.
 */
internal class DateTimeDataType(
    private val value: String,
    private val type: DateValueType,
    private val currentTime: Instant = Clock.System.now()
) {
    /**
     * This function constructs the @see[value] into a [LocalDateTime]
     */
    fun getValue(): LocalDateTime {
        // Each call reads the default time zone again, so results follow changes to it between
        // calls.
        return when (type) {
            // The value is a day count here, so a non-numeric string throws NumberFormatException;
            // "3" gives three days before the current time.
            DateValueType.PAST -> {
                currentTime.minus(
                    value.toInt(), DateTimeUnit.DAY, TimeZone.currentSystemDefault()
                ).toLocalDateTime(TimeZone.currentSystemDefault())
            }

            DateValueType.FUTURE -> {
                currentTime.plus(
                    value.toInt(), DateTimeUnit.DAY, TimeZone.currentSystemDefault()
                ).toLocalDateTime(TimeZone.currentSystemDefault())
            }

            // The value must be an ISO-8601 instant string such as "2020-01-01T00:00:00Z", or
            // parsing throws.
            DateValueType.ABSOLUTE -> {
                Instant.parse(value).toLocalDateTime(TimeZone.currentSystemDefault())
            }
        }
    }

    /**
     * This function compares the @see[getValue] with @param[lowerRange] and @param[upperRange]
     * @returns true if it represents the same date as the lower range or is after the lower range and before the upper range
     */
    fun isBetween(lowerRange: LocalDateTime, upperRange: LocalDateTime): Boolean {
        // A value on the lower range's date always matches, even when the lower and upper dates
        // are equal or reversed; a value on the upper range's date does not match unless it is
        // also the lower date.
        return on(lowerRange) || (after(lowerRange) && before(upperRange))
    }

    /**
     * This function compares the @see[getValue] and @param[expected] if they represent the same date
     * @returns true if they represent the same date
     */
    fun on(expected: LocalDateTime): Boolean {
        // Only the calendar date is compared, so any two times on the same day are equal here.
        return getValue().date == expected.date
    }

    /**
     * This function compares the @see[getValue] and @param[lowerRange] if they represent any date after the lower range date
     * @returns true if @see[getValue] is after the @param[lowerRange]
     */
    fun after(lowerRange: LocalDateTime): Boolean {
        return getValue().date > lowerRange.date
    }

    /**
     * This function compares the @see[getValue] and @param[upperRange] if they represent any date before the upper range date
     * @returns true if @see[getValue] is before the @param[upperRange]
     */
    fun before(upperRange: LocalDateTime): Boolean {
        return getValue().date < upperRange.date
    }
}
