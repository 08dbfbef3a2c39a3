/*
 * Decides whether the current local time falls inside daily ranges given as start and end hour and
 * minute. Both list methods walk the ranges in order and stop at the first one
 * isEligibleForTimeRange accepts, and that method reads the clock itself on every call. A null
 * entry makes the !! throw.
 */
package gr.valdato.kmmsharedmodule.base.logic.shop

import gr.valdato.kmmsharedmodule.base.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.base.utils.currentLocalDateTime

object KmmTimeRangesHelper {
    fun getActiveTimeRange(enabledOnTimeRanges: ArrayList<DailyTimeRangeModel?>): DailyTimeRangeModel? {
        for (timeRange in enabledOnTimeRanges) {
            // Returns the first matching range in list order, and returns null for an empty list
            // or when nothing matches.
            if (isEligibleForTimeRange(timeRange!!)) {
                return timeRange
            }
        }
        return null
    }

    fun isEligibleForNow(enabledOnTimeRanges: ArrayList<DailyTimeRangeModel?>): Boolean {
        // An empty list means there is no restriction, so it counts as eligible, unlike in
        // getActiveTimeRange.
        if (enabledOnTimeRanges.isEmpty()) {
            return true
        }
        for (timeRange in enabledOnTimeRanges) {
            if (isEligibleForTimeRange(timeRange!!)) {
                return true
            }
        }
        return false
    }

    @Suppress("MagicNumber")
    fun isEligibleForTimeRange(timeRange: DailyTimeRangeModel): Boolean {
        val hour = currentLocalDateTime().hour
        val minute = currentLocalDateTime().minute

        // A range made up of zeros only is never eligible.
        val isDefault =
            (timeRange.startHour == 0 && timeRange.startMinute == 0 && timeRange.endHour == 0 && timeRange.endMinute == 0)

        val eligible =
            when {
                isDefault -> false
                // This handles a range that starts and ends in the same hour. For example, 9:15 to
                // 9:45 is eligible from 9:15 through 9:44.
                hour == timeRange.startHour &&
                        timeRange.startHour == timeRange.endHour &&
                        minute < timeRange.endMinute &&
                        minute >= timeRange.startMinute -> true

                // Any hour strictly between the start and end hours matches whatever the minutes
                // are.
                hour > timeRange.startHour && hour < timeRange.endHour -> true
                // Inside the start hour the start minute is inclusive. For example, a range of
                // 9:30 to 11:00 matches at 9:30.
                hour == timeRange.startHour &&
                        minute >= timeRange.startMinute &&
                        hour < timeRange.endHour -> true

                // Inside the end hour the end minute is exclusive. For example, a range of 9:00 to
                // 11:20 matches at 11:19 but not at 11:20.
                hour == timeRange.endHour &&
                        minute < timeRange.endMinute &&
                        hour > timeRange.startHour -> true

                else -> false
            }
        return eligible
    }
}
