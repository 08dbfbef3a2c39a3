/*
 * Decides whether to show a "earned last week" banner and builds its content. It shows at most
 * once per week window. shouldShowNotification first requires a positive total. It then checks the
 * stored last-seen time with isDateEligible, saves the current time and returns the UI model.
 * Because it saves before returning, every non-null result sets the new last-seen time, so calling
 * it only to test eligibility also uses up the banner for that window.
 */
package gr.valdato.kmmsharedmodule.base.logic.mainView

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.base.utils.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.base.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.base.utils.getWeekOfTheYear
import gr.valdato.kmmsharedmodule.base.utils.toLocalDateTimeSafe

object KmmEurosFromOrdersNotificationHelper {

    private const val PREF_KEY_LAST_SEEN_ORDERS_NOTIFICATION = "lastSeenOrdersNotification"

    fun shouldShowNotification(
        totalDiscountPriceInLastWeek: Int,
        currentTimeStampInMillis: Long = currentTimeStamp()
    ): KmmCollectedBenefitUIModel? {

        if (totalDiscountPriceInLastWeek <= 0) {
            return null //no discount price in last week
        }

        // A missing preference loads as 0, which isDateEligible treats as "never shown", so the
        // first qualifying call always returns a model.
        val timeStamp = ISharedPrefsUtils.load(PREF_KEY_LAST_SEEN_ORDERS_NOTIFICATION, 0L)

        if (!isDateEligible(timeStamp, currentTimeStampInMillis)) {
            return null
        }

        // Saved before the model is built, so a second call in the same week returns null.
        ISharedPrefsUtils.save(PREF_KEY_LAST_SEEN_ORDERS_NOTIFICATION, currentTimeStampInMillis)

        return KmmCollectedBenefitUIModel(
            title = getStringRes(MR.strings.last_week_earned),
            euroSymbol = KmmLocalizationManager.getCurrencySymbol(),
            euros = totalDiscountPriceInLastWeek.formatWithEuro(2, fromCents = true)
        )
    }

    /**
     * Eligible when the current time is later and falls in a different week from the last-seen
     * date, including across a year boundary.
     */
    fun isDateEligible(lastSeenTimestamp: Long, currentTimeStampInMillis: Long): Boolean {
        val lastSeenWeek = getWeekOfTheYear(lastSeenTimestamp.toLocalDateTimeSafe())
        val currentWeek = getWeekOfTheYear(currentTimeStampInMillis.toLocalDateTimeSafe())
        // Both week values are computed even when the stored time is 0. If both dates give the
        // same week value, for example about a year apart, the gap of 7 days or more (604,800,000
        // ms) still makes it eligible. A current time at or before the last-seen time is never
        // eligible.
        return lastSeenTimestamp <= 0L ||
                (currentTimeStampInMillis > lastSeenTimestamp &&
                        (lastSeenWeek != currentWeek ||
                                currentTimeStampInMillis - lastSeenTimestamp >= 7L * 24 * 60 * 60 * 1000))
    }

}
