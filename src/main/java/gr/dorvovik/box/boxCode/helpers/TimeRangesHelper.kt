/*
 * Decides whether an entity is active now from its daily time ranges, checked against the current
 * local hour and minute from Joda-Time. Both list methods walk the ranges in order, pass each one
 * to isEligibleForTimeRange, and stop at the first match.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel
import org.joda.time.DateTime

object TimeRangesHelper {

    /***
     * Input: Active Time Ranges for an entity
     * Checks with NOW if it's ok to display/run that entity.
     **/
    fun isEligibleForNow(enabledOnTimeRanges: ArrayList<DailyTimeRangeModel>): Boolean {

        // An empty list means no restriction, so the entity is eligible. For an empty list,
        // getActiveTimeRange returns null instead.
        if (enabledOnTimeRanges.isEmpty()) {
            return true
        }

        enabledOnTimeRanges.forEach { range ->
            if (isEligibleForTimeRange(timeRange = range)) {
                return true
            }
        }
        return false
    }

    fun getActiveTimeRange(enabledOnTimeRanges: ArrayList<DailyTimeRangeModel>): DailyTimeRangeModel? {
        enabledOnTimeRanges.forEach { range ->
            if (isEligibleForTimeRange(timeRange = range)) {
                return range
            }
        }
        return null
    }

    fun isEligibleForTimeRange(timeRange: DailyTimeRangeModel): Boolean {
        val hourNow = DateTime.now().hourOfDay().get()
        val minuteNow = DateTime.now().minuteOfHour().get()

        // A range whose four values are all zero never matches.
        if (timeRange.startHour == 0 && timeRange.startMinute == 0 && timeRange.endHour == 0 && timeRange.endMinute == 0) {
            return false
        }

        // For a range within one hour, the start minute is inclusive and the end minute exclusive:
        // 10:15–10:45 matches 10:15 through 10:44.
        if (hourNow == timeRange.startHour && timeRange.startHour == timeRange.endHour &&
            minuteNow < timeRange.endMinute && minuteNow >= timeRange.startMinute
        ) {
            return true
        }

        // Example for 9:30–17:15: this branch matches 10:00–16:59, the next matches 9:30–9:59 and
        // the last 17:00–17:14; 17:15 does not match.
        if (hourNow > timeRange.startHour && hourNow < timeRange.endHour) {
            return true
        } else if (hourNow == timeRange.startHour && minuteNow >= timeRange.startMinute && hourNow < timeRange.endHour) {
            return true
        } else if (hourNow == timeRange.endHour && minuteNow < timeRange.endMinute && hourNow > timeRange.startHour) {
            return true
        }
        return false
    }
}
