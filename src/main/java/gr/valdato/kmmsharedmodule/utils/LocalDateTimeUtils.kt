/*
 * Extension helpers for kotlinx-datetime values that treat a LocalDateTime as Europe/Athens
 * wall-clock time whenever it becomes an epoch timestamp or is read from an instant string.
 * toTimestamp and Long.toLocalDateTimeSafe convert in both directions, and the differences,
 * rounding, day labels and week lookups below all go through toTimestamp. The plus and minus
 * helpers instead read the toISOString text as a UTC instant and return UTC fields, so they shift
 * the wall-clock fields with no zone offset involved. Formatting and labels are passed on to
 * KmmDateUtils, KmmLocalizationManager, KmmDayEnum and string resources.
 */
package gr.valdato.kmmsharedmodule.utils

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import kotlin.math.abs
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

/**
 * Reads the value as Athens time and shifts it to UTC before formatting, because the input pattern
 * ends in a literal Z. A null result from getFormattedDate becomes an empty string.
 */
fun LocalDateTime.format(output: String): String {
    return KmmDateUtils().getFormattedDate(
        dateInStringFormat = this.toInstant(TimeZone.of("Europe/Athens")).toLocalDateTime(TimeZone.UTC).toISOString(), //we convert time to UTC
        inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        outputPattern = output
    ) ?: ""
}

fun LocalDateTime?.orNow() = this ?: currentLocalDateTime()

/**
 * The ISO text is parsed as a UTC instant, so no daylight-saving gap or overlap interferes. The
 * units are applied from years down to seconds, in that order.
 */
fun LocalDateTime.plus(
    years: Int = 0,
    months: Int = 0,
    days: Int = 0,
    hours: Int = 0,
    minutes: Int = 0,
    seconds: Int = 0
) = Instant.parse(this.toISOString())
    .plus(years, DateTimeUnit.YEAR, TimeZone.of("UTC"))
    .plus(months, DateTimeUnit.MONTH, TimeZone.of("UTC"))
    .plus(days, DateTimeUnit.DAY, TimeZone.of("UTC"))
    .plus(hours, DateTimeUnit.HOUR, TimeZone.of("UTC"))
    .plus(minutes, DateTimeUnit.MINUTE, TimeZone.of("UTC"))
    .plus(seconds, DateTimeUnit.SECOND, TimeZone.of("UTC"))
    .toLocalDateTime(TimeZone.of("UTC"))

fun LocalDateTime.minus(
    years: Int = 0,
    months: Int = 0,
    days: Int = 0,
    hours: Int = 0,
    minutes: Int = 0,
    seconds: Int = 0
) = Instant.parse(this.toISOString())
    .minus(years, DateTimeUnit.YEAR, TimeZone.of("UTC"))
    .minus(months, DateTimeUnit.MONTH, TimeZone.of("UTC"))
    .minus(days, DateTimeUnit.DAY, TimeZone.of("UTC"))
    .minus(hours, DateTimeUnit.HOUR, TimeZone.of("UTC"))
    .minus(minutes, DateTimeUnit.MINUTE, TimeZone.of("UTC"))
    .minus(seconds, DateTimeUnit.SECOND, TimeZone.of("UTC"))
    .toLocalDateTime(TimeZone.of("UTC"))

// Pads or trims the ISO representation to a millisecond precision UTC string
fun LocalDateTime.toISOString(): String {
    // Length selects the precision LocalDateTime.toString printed: 16 has no seconds, 19 no
    // fraction, 23 milliseconds, 26 microseconds. Longer values are cut to milliseconds.
    return when (this.toString().length) {
        16 -> "$this:00.000Z"
        19 -> "$this.000Z"
        23 -> "${this}Z"
        26 -> this.toString().take(23) + "Z"
        else -> this.toString().take(23) + "Z"
    }
}

/**
 * Any text that cannot be parsed yields the current Athens time, not null.
 */
fun String.toLocalDateTimeSafe() =
    toLocalDateTimeSafeNullable() ?: currentLocalDateTime()


/**
 * Instant.parse needs an offset or a Z, so a bare local date-time string lands in the catch block
 * and gives null. A valid instant is shown as Athens wall-clock time.
 */
fun String.toLocalDateTimeSafeNullable(): LocalDateTime? = try {
    Instant.parse(this).toLocalDateTime(TimeZone.of("Europe/Athens"))
} catch (e: Exception) {
    null
}

fun LocalDateTime.toTimestamp(): Long =
    this.toInstant(TimeZone.of("Europe/Athens")).toEpochMilliseconds().toTimestampInMillis()

fun Long.toLocalDateTimeSafe(): LocalDateTime =
    Instant.fromEpochMilliseconds(this.toTimestampInMillis()).toLocalDateTime(TimeZone.of("Europe/Athens"))


/**
 * Zero or negative input returns 0. Otherwise the minute rounds up to the next multiple of five,
 * keeping the seconds: 10:07:30 becomes 10:10:30, and 10:05:30 stays as it is.
 */
fun Long.timestampRoundToFiveMinutes(): Long {
    if (this <= 0) return 0
    val date = Instant.fromEpochMilliseconds(this.toTimestampInMillis()).toLocalDateTime(TimeZone.of("Europe/Athens"))
    val remainder = date.minute % 5
    val roundedDate = if (remainder > 0) date.plus(minutes = 5 - remainder) else date
    return roundedDate.toTimestamp().toTimestampInMillis()
}

fun currentLocalDateTime() = Clock.System.now().toLocalDateTime(TimeZone.of("Europe/Athens"))

fun currentTimeStamp() = currentLocalDateTime().toTimestamp()

/**
 * A null estimate counts as 30 minutes, and the sum rounds up to five: 10:03 with null gives
 * 10:33, then 10:35.
 */
fun LocalDateTime.getEstimatedTime(minutesEstimate: Int?): LocalDateTime {
    val time = plus(minutes = (minutesEstimate ?: 30))
    val remainder = time.minute % 5
    return when {
        remainder > 0 -> {
            time.plus(minutes = 5 - remainder)
        }
        else -> {
            time
        }
    }
}

fun LocalDateTime.getWeekOfTheYear(): Int {
    return KmmDateUtils().getWeekOfYear(toTimestamp().toTimestampInMillis())
}

/**
 * 13:45 gives 45 + 13 * 60 = 825.
 */
fun LocalDateTime.getMinutesOfDays() = minute + hour * 60

/**
 * Counts calendar days from today's Athens date, ignoring the time of day. Past dates and dates
 * two or more days ahead both fall into the weekday-plus-date branch.
 */
fun LocalDateTime.getDateStringForDay(): String {
    val daysUntil = currentLocalDateTime().date.daysUntil(this.date)
    return when {
        daysUntil == 0 -> getStringRes(MR.strings.today)
        daysUntil == 1 -> getStringRes(MR.strings.tomorrow)
        else -> KmmDayEnum.getDayString(this.dayOfWeek.isoDayNumber) + ", " + KmmLocalizationManager.formatDateddMM(this.toTimestamp())
    }
}

/**
 * Integer division truncates toward zero, so a gap of -90 seconds gives -1 minute.
 */
fun LocalDateTime.getDateDifferenceInMinutesFrom(localDateTime: LocalDateTime) =
    ((this.toTimestamp()).minus(localDateTime.toTimestamp())).div(1000).div(60)

fun LocalDateTime.getDateDifferenceInSecondsFrom(localDateTime: LocalDateTime) =
    ((this.toTimestamp()).minus(localDateTime.toTimestamp())).div(1000)

fun LocalDateTime.getDateDifferenceInHoursFrom(
    localDateTime: LocalDateTime,
    roundNegativeValuesAsPositives: Boolean
): Long {
    val diff = ((this.toTimestamp()).minus(localDateTime.toTimestamp())).div(3600000f)
    // roundToLong rounds ties toward positive infinity, so -1.5 hours gives -1. With the flag, the
    // absolute value is rounded and negated, giving -2.
    return if (diff >= 0 && diff < 1) {
        0
    } else if (roundNegativeValuesAsPositives && diff < 0) {
        -(abs(diff).roundToLong())
    } else {
        diff.roundToLong()
    }
}

fun LocalDateTime.getKmmDayEnum(): KmmDayEnum {
    // Monday has ordinal 0, so this maps Monday..Saturday to 1..6 and Sunday to 0.
    val daysOfWeek = (dayOfWeek.ordinal + 1) % 7
    return KmmDayEnum.getDayEnum(daysOfWeek)
}

/**
 * Returns 0 if either date is null or the gap is in [0, 1) days. Otherwise a gap of 1.6 days gives
 * 2 when rounded and 1 when truncated, and -0.4 gives 0 either way.
 */
fun compareDatesByDay(date1: LocalDateTime?, date2: LocalDateTime?, roundHalfDays: Boolean): Long =
    if (date1 != null && date2 != null) {
        val diff = ((date1.toTimestamp() - date2.toTimestamp()) / 86400000.0f)
        if (diff >= 0 && diff < 1) {
            0
        } else {
            if (roundHalfDays) {
                diff.roundToLong()
            } else {
                diff.toLong()
            }
        }
    } else {
        0
    }


fun String.isValidateDate(): Boolean {
    // Expects the dd?MM?yyyy form and never checks the separator characters. An impossible date
    // such as 31/02/2024 makes the LocalDateTime constructor throw, which is logged and returns
    // false.
    return if (this.length != 10) false
    else try {
        val day = this.substring(0, 2).toInt()
        val month = this.substring(3, 5).toInt()
        val year = this.substring(6, 10).toInt()
        LocalDateTime(year, month, day, 0, 0, 0, 0).toTimestamp()
        true
    } catch (e: Exception) {
        ILogger.e("LocalDateTimeUtils", e.stackTraceToString())
        false
    }
}
