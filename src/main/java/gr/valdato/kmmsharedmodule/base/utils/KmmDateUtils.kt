package gr.valdato.kmmsharedmodule.base.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class KmmDateUtils {
    /**
     * @param dateInStringFormat : a date in string format
     * @param inputPattern       : the pattern that date is currently in string format
     * @param outputPattern      : the pattern that date you want to get after formatting
     * @return a string of date with outputPattern
     */
    fun getFormattedDate(
        dateInStringFormat: String?,
        inputPattern: String,
        outputPattern: String,
    ): String? {
        try {
            // Input is parsed as UTC, while the output format keeps the default time zone, so the
            // shown time can shift.
            val sdfInput: DateFormat = SimpleDateFormat(inputPattern)
            sdfInput.timeZone = TimeZone.getTimeZone("UTC")
            // A null input gives null. Only ParseException is caught, so an invalid pattern still
            // throws IllegalArgumentException.
            val date: Date? = dateInStringFormat?.let {
                sdfInput.parse(it)
            }
            val sdf: DateFormat = SimpleDateFormat(
                outputPattern
            )
            date?.let {
                return sdf.format(date)
            }
        } catch (ex: ParseException) {
            return null
        }
        return null
    }

    fun getWeekOfYear(timestampInMillis: Long): Int {
        // The week number depends on the default locale and time zone.
        val date = Calendar.getInstance()
        date.timeInMillis = timestampInMillis
        return date.get(Calendar.WEEK_OF_YEAR)
    }

    fun unixTimeToFormattedDate(unixTime: Long?, outputPattern: String): String? {
        try {
            // unixTime goes through toTimestampInMillis before it becomes a Date; a null input
            // returns null.
            val date: Date? = unixTime?.toTimestampInMillis()?.let { Date(it) }
            date?.let {
                val outputDateFormat = SimpleDateFormat(outputPattern, Locale.getDefault())
                return outputDateFormat.format(date)
            }
        } catch (ex: ParseException) {
            return null
        }
        return null
    }


}
