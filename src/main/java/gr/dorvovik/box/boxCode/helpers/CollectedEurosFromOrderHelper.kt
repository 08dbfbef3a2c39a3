/*
 * Builds the collected-benefit UI model from order sums for the previous calendar week and the
 * previous calendar month. getData asks the caller-supplied getOrdersSumBetween for each range and
 * passes both sums to KmmEurosFromOrdersNotificationHelper. The two range helpers return inclusive
 * epoch-millisecond bounds, and their injectable nowTime lets callers fix the clock.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.logic.mainView.KmmCollectedBenefitUIModel
import gr.valdato.kmmsharedmodule.logic.mainView.KmmEurosFromOrdersNotificationHelper
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

object CollectedEurosFromOrderHelper {

    const val TRANSITION_DURATION: Long = 600

    suspend fun getData(
        isUserLoggedIn: Boolean,
        getOrdersSumBetween: suspend (Long, Long) -> Int
    ): KmmCollectedBenefitUIModel? {
        return wrapWithIOContext {
            // A logged-out user gets null, and getOrdersSumBetween is never invoked.
            if (!isUserLoggedIn) {
                return@wrapWithIOContext null;
            }

            // The week sum is queried before the month sum, one call after the other.
            val (weekStart, weekEnd) = getStartAndEndDate()
            val dateForWeekOrder = getOrdersSumBetween(weekStart, weekEnd)
            val (monthStart, monthEnd) = getStartAndEndOfLastMonth()
            val dateForMonthOrder = getOrdersSumBetween(monthStart, monthEnd)

            return@wrapWithIOContext KmmEurosFromOrdersNotificationHelper.getEligibleOrdersNotification(
                dateForWeekOrder,
                dateForMonthOrder
            )
        }
    }

    // Range from the start of Monday to the end of Sunday of the previous week
    fun getStartAndEndDate(nowTime: DateTime = DateTime.now()): Pair<Long, Long> {
        // Stepping back one week first keeps both ends inside the same Monday-first Joda week;
        // millisOfDay at its maximum puts the end at 23:59:59.999.
        val lastWeekDT = nowTime.minusWeeks(1)
        val firstDayOfWeek = lastWeekDT.withDayOfWeek(DateTimeConstants.MONDAY)
            .withTimeAtStartOfDay()
        val lastDayOfWeek = lastWeekDT.withDayOfWeek(DateTimeConstants.SUNDAY)
            .millisOfDay().withMaximumValue()

        return Pair(firstDayOfWeek.millis, lastDayOfWeek.millis)
    }

    fun getStartAndEndOfLastMonth(nowTime: DateTime = DateTime.now()): Pair<Long, Long> {
        // minusMonths clamps a day that doesn't exist in the earlier month, so the 31st becomes
        // the 30th of a 30-day month and stays in last month; the end then snaps to that month's
        // last day at 23:59:59.999.
        val lastMonthDT = nowTime.minusMonths(1)
        val firstDayOfMonth = lastMonthDT.withDayOfMonth(1).withTimeAtStartOfDay()
        val lastDayOfMonth =
            lastMonthDT.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue()

        return Pair(firstDayOfMonth.millis, lastDayOfMonth.millis)
    }
}
