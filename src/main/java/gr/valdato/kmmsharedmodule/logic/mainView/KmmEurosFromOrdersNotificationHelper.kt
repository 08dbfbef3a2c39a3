/*
 * Picks at most one earned-benefit notification, monthly or weekly, and records in shared
 * preferences when each was last shown. getEligibleOrdersNotification tries the monthly path first
 * and falls back to the weekly path. The last-seen timestamps under the two keys are the only
 * state. They are written as a side effect of returning a model, so calling a getter a second time
 * in the same period returns null. Eligibility compares calendar fields taken from millisecond
 * timestamps through toLocalDateTimeSafe.
 */
package gr.valdato.kmmsharedmodule.logic.mainView

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.getWeekOfTheYear
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils

object KmmEurosFromOrdersNotificationHelper {
    /**
     * A stored value of 0 or less means the weekly notification has never been shown.
     */
    private const val lastSeenOrdersNotificationKey = "lastSeenOrdersNotification"
    private const val lastSeenMonthlyNotificationKey = "LAST_SEEN_MONTHLY_NOTIFICATION"

    /**
     * The timestamp defaults to now, and tests can pass a fixed instant. The monthly result wins
     * when it is non-null. Otherwise the weekly check runs, unless a monthly notification was
     * recorded with the same week-of-year number as the current instant.
     */
    fun getEligibleOrdersNotification(totalDiscountPriceInLastWeek: Int, totalDiscountPriceInLastMonth: Int, currentTimeStampInMillis: Long = currentTimeStamp()): KmmCollectedBenefitUIModel? {
        return getEligibleMonthlyOrdersNotification(totalDiscountPriceInLastMonth, currentTimeStampInMillis)
            ?: run {
                // The weekly notification is skipped in the week the monthly one was shown
                val lastSeenMonthly = ISharedPrefsUtils.load(lastSeenMonthlyNotificationKey, 0L)
                if (lastSeenMonthly > 0L && lastSeenMonthly.toLocalDateTimeSafe().getWeekOfTheYear() == currentTimeStampInMillis.toLocalDateTimeSafe().getWeekOfTheYear()) {
                    null
                } else getEligibleWeeklyOrdersNotification(totalDiscountPriceInLastWeek, currentTimeStampInMillis)
            }
    }

    /**
     * Returns null for a zero or negative total, even when the month would be eligible, and then
     * saves nothing.
     */
    fun getEligibleMonthlyOrdersNotification(totalDiscountPriceInLastMonth: Int, currentTimeStampInMillis: Long)
        : KmmCollectedBenefitUIModel? {

        if (totalDiscountPriceInLastMonth > 0) {
            if (isMonthEligible(ISharedPrefsUtils.load(lastSeenMonthlyNotificationKey, 0L), currentTimeStampInMillis)) {
                // Saving before returning is what limits this to once per month. It also feeds the
                // same-week weekly suppression in getEligibleOrdersNotification.
                ISharedPrefsUtils.save(lastSeenMonthlyNotificationKey, currentTimeStampInMillis)
                return KmmCollectedBenefitUIModel(
                    getStringRes(MR.strings.last_month_earned),
                    KmmLocalizationManager.getCurrencySymbol(),
                    totalDiscountPriceInLastMonth.formatWithEuro(2)
                )
            }
        }
        return null
    }

    fun getEligibleWeeklyOrdersNotification(totalDiscountPriceInLastWeek: Int, currentTimeStampInMillis: Long)
        : KmmCollectedBenefitUIModel? {

        if (totalDiscountPriceInLastWeek > 0) {
            if (isWeekEligible(ISharedPrefsUtils.load(lastSeenOrdersNotificationKey, 0L), currentTimeStampInMillis)) {
                ISharedPrefsUtils.save(lastSeenOrdersNotificationKey, currentTimeStampInMillis)
                return KmmCollectedBenefitUIModel(
                    getStringRes(MR.strings.last_week_earned),
                    KmmLocalizationManager.getCurrencySymbol(),
                    totalDiscountPriceInLastWeek.formatWithEuro(2)
                )
            }
        }
        return null
    }

    fun isMonthEligible(lastSeenTimestamp: Long, currentTimeStampInMillis: Long): Boolean {
        val lastSeenDate = lastSeenTimestamp.toLocalDateTimeSafe()
        val currentDate = currentTimeStampInMillis.toLocalDateTimeSafe()

        val isFirstDayOfTheMonth = currentDate.dayOfMonth >= 1
        // The month counts as different when the last-seen month number or year is lower. For
        // example, last seen in month 3 and now in month 5 of the same year gives true, while the
        // same month number in the same year gives false.
        val isDifferentMonth = lastSeenDate.monthNumber < currentDate.monthNumber || lastSeenDate.year < currentDate.year
        // A last-seen value of 0 or less counts as never shown, so the first call with a positive
        // total is eligible.
        return lastSeenTimestamp <= 0L || (isFirstDayOfTheMonth && isDifferentMonth)
    }

    fun isWeekEligible(lastSeenTimestamp: Long, currentTimeStampInMillis: Long): Boolean {
        val lastSeenDate = lastSeenTimestamp.toLocalDateTimeSafe()
        val currentDate = currentTimeStampInMillis.toLocalDateTimeSafe()
        val lastSeenWeek = lastSeenDate.getWeekOfTheYear()
        val currentTime = currentDate.getWeekOfTheYear()
        // Eligible when the notification was never shown, when the week number rose (for example
        // from 10 to 12), or when the year rose.
        return lastSeenTimestamp <= 0L || lastSeenWeek < currentTime || lastSeenDate.year < currentDate.year
    }
}
