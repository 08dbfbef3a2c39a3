/*
 * Android date helpers built on SimpleDateFormat and Calendar, for reformatting date strings
 * between patterns and reading week numbers from millisecond timestamps.
 */
package gr.valdato.kmmsharedmodule.utils

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal class KmmDateUtils {

    @SuppressLint("SimpleDateFormat")
    fun getFormattedDate(dateInStringFormat: String?, inputPattern: String, outputPattern: String): String? {
        return try {
            val inputFormat: DateFormat = SimpleDateFormat(inputPattern)
            // Input is parsed as UTC, but the output formatter keeps the device's default zone, so
            // 23:00 UTC prints as 01:00 on the next day in a UTC+2 zone.
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            // A null input string yields null without any parsing.
            val date: Date? = if (dateInStringFormat != null) inputFormat.parse(dateInStringFormat) else null
            val outputFormat: DateFormat = SimpleDateFormat(outputPattern)
            date?.let { outputFormat.format(it) }
        } catch (e: ParseException) {
            null
        }
    }

    fun getWeekOfYear(timestampInMillis: Long): Int {
        // The week number follows the default locale and time zone of this Calendar instance.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestampInMillis
        return calendar[Calendar.WEEK_OF_YEAR]
    }
}
