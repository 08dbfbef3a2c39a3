/*
 * Top-level and extension helpers convert between Joda DateTime, java.util.Date and Long
 * timestamps, format and compare dates, and move a date forward by one day. Parsing and Long
 * conversion fall back to the current time instead of throwing, so callers always get a value.
 * Only getDateStringFromFormat also reports the failure through DSQApplication.LogNonFatalIssue.
 */
package gr.dorvovik.box.boxCode.utils

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.timestampToMillis
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * @param text   date that should be example: 2018-04-12T21:53:56+00:00
 * @param format date format example: yyyy-MM-dd'T'HH:mm:ssZ
 * @return Typed Date Output
 */
fun getDateStringFromFormat(text: String, format: String): DateTime {
    // An invalid pattern, or text that does not match it, ends up in the catch below, so the
    // caller cannot tell a failed parse from a real current timestamp.
    val dt: DateTime = try {
        val fmt = DateTimeFormat.forPattern(format)
        fmt.parseDateTime(text) ?: DateTime.now()
    } catch (e: Exception) {
        DSQApplication.LogNonFatalIssue("getDateStringFromFormat", e)
        DateTime.now()
    }

    return dt
}

/**
 * Worked values: Monday gives 1 % 7 + 1 = 2, Saturday 6 % 7 + 1 = 7 and Sunday 7 % 7 + 1 = 1.
 */
fun DateTime.getDayOfWeekTimeTable(): Int {
    // the timetable counts Sunday as 1, so convert from Joda's Monday = 1 ... Sunday = 7
    return this.dayOfWeek % 7 + 1
}

fun DateTime.getHoursMinutesISO() = this.toString("HH:mm")

/**
 * Each value is printed in its own time zone, and only day, month and year are compared, so any
 * two times on the same printed date match.
 */
fun DateTime.isSameDayWith(date1: DateTime): Boolean {
    val date2 = this

    val formattedDate1 = date1.toString("dd/MM/yyyy")
    val formattedDate2 = date2.toString("dd/MM/yyyy")

    return formattedDate1 == formattedDate2
}

/**
 * If timestampToMillis throws, the current date is returned in place of the conversion.
 */
fun Long.toDateExt(): Date {
    return try {
        Date(this.timestampToMillis())
    } catch (e: Exception) {
        Date()
    }
}

/**
 * Same fallback as toDateExt, but the result is the current DateTime.
 */
fun Long.toDateTimeExt(): DateTime {
    return try {
        DateTime(this.timestampToMillis())
    } catch (e: Exception) {
        DateTime.now()
    }
}

/**
 * returns date with format 2022-12-09T09:36:53
 */
fun Date.toISOString(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", DateUtils.getDefaultLocale()).format(this)

/**
 * Seconds and milliseconds are kept even when both flags are set, so 14:37:20 with resetHour and
 * resetMinutes becomes 00:00:20 on the next day. Adding to Calendar.DATE rolls over month and year
 * ends.
 */
fun DateTime.tomorrow(resetHour: Boolean = false, resetMinutes: Boolean = false): DateTime {
    val date = this.toCalendar(Locale.getDefault())
    date.add(Calendar.DATE, 1)

    if (resetHour) {
        date.set(Calendar.HOUR_OF_DAY, 0)
    }
    if (resetMinutes) {
        date.set(Calendar.MINUTE, 0)
    }
    return DateTime(date)

}
