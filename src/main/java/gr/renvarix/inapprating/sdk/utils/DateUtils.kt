package gr.renvarix.inapprating.sdk.utils

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Helper object for managing date related utils
 *
 */
object DateUtils {

    /**
     * Returns days between [Date]
     *
     */
    fun getDaysBetween(date: Date): Long {
        val calendarSystemDate = Calendar.getInstance()
        val lastPromptDate = Calendar.getInstance()
        lastPromptDate.time = date

        // Whole days, truncated: 47 hours counts as 1 day. A future date gives a negative value.
        return TimeUnit.MILLISECONDS.toDays(calendarSystemDate.timeInMillis - lastPromptDate.timeInMillis)
    }

    /**
     * Returns days of current year
     *
     */
    fun getDaysOfYear(): Int {
        val yearCal = Calendar.getInstance()
        yearCal.time = Date()

        // 366 in a leap year, otherwise 365.
        return yearCal.getActualMaximum(Calendar.DAY_OF_YEAR)

    }
}
