package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime

object KmmTimeRangesHelper {
    fun isEligibleForNow(enabledOnTimeRanges: ArrayList<DailyTimeRangeModel?>): Boolean {
        // An empty list means no time restriction, so it counts as eligible at any time.
        if (enabledOnTimeRanges.isEmpty())
            return true
        //IF THE LOCAL DATE TIME IS WITHIN ANY OF THE INTERVALS
        //IT IS MID-DAY SO THERE IS NO NEED TO CHECK FOR MONTH-DAY
        for (dailyTimeRange in enabledOnTimeRanges) {
            // A null entry throws here rather than being skipped.
            if (isEligibleForTimeRange(dailyTimeRange!!)) {
                return true
            }
        }
        return false
    }

    /**
     * The start is inclusive and the end exclusive. For 09:30–11:15, 11:14 is eligible but 11:15
     * is not. A range whose start is after its end, such as 22:00–02:00, never matches any case
     * below.
     */
    fun isEligibleForTimeRange(timeRange: DailyTimeRangeModel): Boolean {
        val hour = currentLocalDateTime().hour
        val minute = currentLocalDateTime().minute

        //INVALID TIMERANGE
        if (timeRange.startHour == 0 && timeRange.startMinute == 0 && timeRange.endHour == 0 && timeRange.endMinute == 0){
            return false
        }
        //CASE 1: Starts and Ends within the same hour
        if (hour == timeRange.startHour && timeRange.startHour == timeRange.endHour && minute < timeRange.endMinute && minute >= timeRange.startMinute){
            return true
        }
        //CASE 2: IS WITHIN 2 THE ACCEPTABLE VALUES (INCLUDING ALL MINUTES)
        if (hour > timeRange.startHour && hour < timeRange.endHour){
            return true
        }

        //CASE 3: IS EQUAL TO THE START AND MINUTE IS IN THE VALID RANGE
        if (hour == timeRange.startHour && minute >= timeRange.startMinute && hour < timeRange.endHour) {
            return true
        }

        //CASE 4: IS EQUAL TO THE END AND MINUTE IS IN THE VALID RANGE
        if (hour == timeRange.endHour && minute < timeRange.endMinute && hour > timeRange.startHour) {
            return true
        }
        //NOT ELIGIBLE
        return false
    }
}
