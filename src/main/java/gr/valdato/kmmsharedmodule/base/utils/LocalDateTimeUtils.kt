/*
 * Converts between ISO text, epoch-based timestamps and LocalDateTime values, reading every
 * wall-clock time in the Europe/Athens zone, and offers rounding, day-label and validation helpers
 * on top. Values flow from strings or Long timestamps into LocalDateTime, and back out through
 * toTimestamp or toISOString. The plus and minus helpers write the value as ISO text ending in Z,
 * do the arithmetic in UTC and read it back in UTC, so the wall-clock fields shift exactly and
 * never through a zone transition. The five-minute rounding and the time-difference helpers all
 * build on these conversions.
 */
package gr.valdato.kmmsharedmodule.base.utils

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmDayEnum

import kotlin.math.roundToLong

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

const val DATE_ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

// Date difference converted from millis in sec, min, hour, day
const val SECOND = 1000
const val MINUTE = 60_000
const val HOUR = 3_600_000
const val DAY = 86_400_000

// Time zones
const val DEFAULT_TIMEZONE_ID = "UTC"
const val LOCAL_TIMEZONE_ID = "Europe/Athens"

// Parse from format yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
fun String.toLocalDateTimeSafe() = try {
    // Any parse failure returns the current Athens time instead of throwing, so callers cannot
    // tell bad input from "now".
    Instant.parse(this).toLocalDateTime(TimeZone.of(LOCAL_TIMEZONE_ID))
} catch (exception: Exception) {
    currentLocalDateTime()
}

fun Long.toLocalDateTimeSafe() = Instant.fromEpochMilliseconds(this.toTimestampInMillis())
    .toLocalDateTime(TimeZone.of(LOCAL_TIMEZONE_ID))

/**
 * Divides the timestamp difference by one day and rounds it, so a difference of 1.6 days gives 2
 * and 0.4 days gives 0; if either date is null the result is 0.
 */
fun compareDatesByDay(date1: LocalDateTime?, date2: LocalDateTime?): Long {
    return if (date1 != null && date2 != null) {
        val diffInHours = date1.toTimestamp() - date2.toTimestamp()
        val dayDiff = diffInHours / DAY.toFloat()
        // A difference of less than a full day forward counts as the same day.
        if (dayDiff in 0f..< 1f) {
            0
        } else {
            dayDiff.roundToLong()
        }
    } else {
        0
    }
}

fun currentLocalDateTime() = Clock.System.now().toLocalDateTime(TimeZone.of(LOCAL_TIMEZONE_ID))

fun currentTimeStamp() = Clock.System.now().toLocalDateTime(TimeZone.of(LOCAL_TIMEZONE_ID)).toTimestamp()

fun LocalDateTime.format(output: String): String {
    // Reads the value as Athens wall time, turns it into the matching UTC ISO text, and lets
    // KmmDateUtils reformat that text; a null result becomes an empty string.
    val instant = this.toInstant(TimeZone.of(LOCAL_TIMEZONE_ID))
    val utcFormat = instant.toLocalDateTime(TimeZone.UTC).toISOString()
    return KmmDateUtils().getFormattedDate(utcFormat, DATE_ISO_PATTERN, output) ?: ""
}

fun LocalDateTime.getDateDifferenceInMinutesFrom(localDateTime: LocalDateTime) : Long {
    return (this.toTimestamp() - localDateTime.toTimestamp()) / SECOND / 60
}

fun isAfterCurrentDate(date: String?) : Boolean {
    // Null gives false; otherwise the text is parsed as an ISO local date-time and compared with
    // the current Athens wall time.
    return date?.let {  LocalDateTime.parse(date)?.let { localDateTime ->
            (localDateTime > Clock.System.now().toLocalDateTime(TimeZone.of(LOCAL_TIMEZONE_ID)))
        }
    } ?: false
}

fun isBeforeCurrentDate(date: String?) : Boolean {
    return date?.let {  LocalDateTime.parse(date)?.let { localDateTime ->
        (localDateTime < Clock.System.now().toLocalDateTime(TimeZone.of(LOCAL_TIMEZONE_ID)))
    }
    } ?: false
}

fun LocalDateTime.getMinutesOfDays() = this.minute + (this.hour * 60)

fun LocalDateTime.getEstimatedTime(minutesEstimate: Int?,) : LocalDateTime {
    // With no estimate, 30 minutes are added; 7:00 plus 33 gives 7:33, which rounds up to 7:35
    // below, while seconds are left as they are.
    val estimatedDate = this.plus(minutes = minutesEstimate ?: 30)
    val moreMins = estimatedDate.minute % 5
    // round min to nearest bigger
    // 7:08 => 7:10
    // 7:02 => 7:05
    return if (moreMins > 0) {
        estimatedDate.plus(minutes = 5 - moreMins)
    } else {
        estimatedDate
    }
}

fun LocalDateTime.getDateStringForDay() : String {
    val now = currentLocalDateTime()
    // Compares calendar dates only, so past dates and dates two or more days ahead fall through to
    // the weekday-and-date label.
    val days = now.date.daysUntil(date)
    return when {
        days == 0 -> {
            getStringRes(MR.strings.today)
        }
        days == 1 -> {
            getStringRes(MR.strings.tomorrow)
        }
        else -> {
            "${KmmDayEnum.getDayString(dayOfWeek.isoDayNumber)}, ${KmmLocalizationManager.formatDateddMM(toTimestamp())}"
        }
    }
}

fun LocalDateTime.getWeekOfTheYear() = KmmDateUtils().getWeekOfYear(toTimestamp().toTimestampInMillis())

/**
 * The ordinal runs from Monday as 0 to Sunday as 6, so this passes 1 to 6 for Monday to Saturday
 * and 0 for Sunday.
 */
fun LocalDateTime.getKmmDayEnum() = KmmDayEnum.getDayEnum((dayOfWeek.ordinal + 1) % 7)

/**
 * Expects exactly ten characters with day at 0-1, month at 3-4 and year at 6-9; the separator
 * characters are never checked.
 */
fun String.isValidateDate(): Boolean {
    return if (length != 10) {
        false
    } else {
        try {
            val day = substring(0, 2).toInt()
            val month = substring(3, 5).toInt()
            val year = substring(6, 10).toInt()

            // The constructor throws for an impossible date such as day 31 of month 2, which lands
            // in the catch and returns false.
            LocalDateTime(year = year, monthNumber = month, dayOfMonth = day, hour = 0, minute = 0, second = 0, nanosecond = 0).toTimestamp()
            true
        } catch (exception: Exception) {
            ILogger.e("LocalDateTimeUtils", exception.stackTraceToString())
            false
        }
    }
}

fun LocalDateTime?.orNow(): LocalDateTime {
    return this ?: currentLocalDateTime()
}

fun Long.timestampRoundToFiveMinutes(): Long {
    // Zero and negative timestamps return 0 without conversion.
    return if (this <= 0) {
        0
    } else {
        val isoDate = Instant.fromEpochMilliseconds(this.toTimestampInMillis())
            .toLocalDateTime(TimeZone.of(LOCAL_TIMEZONE_ID))
        val moreMins = isoDate.minute % 5
        // round min to nearest bigger
        // 7:08 => 7:10
        // 7:02 => 7:05
        val finalDate = if (moreMins > 0) {
            isoDate.plus(minutes = 5 - moreMins)
        } else {
            isoDate
        }
        finalDate.toTimestamp().toTimestampInMillis()
    }
}

fun LocalDateTime.toISOString(): String {
    // Pads the ISO text from kotlinx-datetime up to milliseconds plus a trailing Z. Anything past
    // 23 characters is cut to 23 before the Z, so extra fraction digits are dropped.
    return when (this.toString().length) {
        // For example "2024-05-01T07:08" has 16 characters and becomes "2024-05-01T07:08:00.000Z".
        16 -> {
            "${this}:00.000Z"
        }
        19 -> {
            "${this}.000Z"
        }
        23 -> {
            "${this}Z"
        }
        26 -> {
            "${this.toString().take(23)}Z"
        }
        else -> {
            "${this.toString().take(23)}Z"
        }
    }
}

fun LocalDateTime.toTimestamp() = this.toInstant(TimeZone.of(LOCAL_TIMEZONE_ID))
    .toEpochMilliseconds().toTimestampInMillis()

fun LocalDateTime.plus(
    years: Int = 0,
    months: Int = 0,
    days: Int = 0,
    hours: Int = 0,
    minutes: Int = 0,
    seconds: Int = 0,
) : LocalDateTime = Instant.parse(this.toISOString())
    .plus(value = years, unit = DateTimeUnit.YEAR, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
    .plus(value = months, unit = DateTimeUnit.MONTH, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
    .plus(value = days, unit = DateTimeUnit.DAY, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
    .plus(value = hours, unit = DateTimeUnit.HOUR, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
    .plus(value = minutes, unit = DateTimeUnit.MINUTE, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
    .plus(value = seconds, unit = DateTimeUnit.SECOND, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
    .toLocalDateTime(TimeZone.of(DEFAULT_TIMEZONE_ID))

fun LocalDateTime.minus(
    years: Int = 0,
    months: Int = 0,
    days: Int = 0,
    hours: Int = 0,
    minutes: Int = 0,
    seconds: Int = 0,
) : LocalDateTime = Instant.parse(this.toISOString())
        .minus(value = years, unit = DateTimeUnit.YEAR, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
        .minus(value = months, unit = DateTimeUnit.MONTH, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
        .minus(value = days, unit = DateTimeUnit.DAY, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
        .minus(value = hours, unit = DateTimeUnit.HOUR, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
        .minus(value = minutes, unit = DateTimeUnit.MINUTE, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
        .minus(value = seconds, unit = DateTimeUnit.SECOND, timeZone = TimeZone.of(DEFAULT_TIMEZONE_ID))
        .toLocalDateTime(TimeZone.of(DEFAULT_TIMEZONE_ID))
