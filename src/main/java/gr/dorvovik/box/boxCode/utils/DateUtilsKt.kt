/*
 * Joda helpers for the time left until a given time of day and a current-time fallback for a null
 * DateTime.
 */
package gr.dorvovik.box.boxCode.utils

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

fun getRemainingMillisecondFromRange(endHour: Int, endMinute: Int, endSecond: Int): Long {
        val now = DateTime.now()
        val hour = now.hourOfDay
        val minute = now.minuteOfHour
        val second = now.secondOfMinute
        // Only seconds of the day are compared, and the date is ignored. At 22:00:00, a target of
        // 23:30:00 gives 5,400,000 ms, and a target already passed gives a negative value.
        return ((endHour * 3600 + endMinute * 60 + endSecond) - (hour * 3600 + minute * 60 + second)) * DateTimeConstants.MILLIS_PER_SECOND.toLong()
    }

fun DateTime?.orNow(): DateTime = this ?: DateTime.now()
