/*
 * Fills a ShopInfoTabFragment's weekly timetable rows as a suspend function of a CoroutineScope.
 * For each day name, it finds the shop's matching timeTablesV2 entry, builds that day's text off
 * the UI thread, and posts the row update through runOnUIThread.
 */
package gr.dorvovik.box.boxCode.fragments.shopInfo

import androidx.core.view.isVisible

import gr.dorvovik.box.boxCode.customViews.TimetableEntryView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.createTimeTableString
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum

import kotlinx.coroutines.CoroutineScope

internal class ShopInfoTabFragmentSetupWorkHoursV2Closure(
    private val daysOfWeek: ArrayList<String>,
    private val fragment: ShopInfoTabFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (index in 0 until daysOfWeek.size) {
            // i is the 1-based weekday that is compared against KmmDayEnum weekDay values.
            val i = index + 1
            // Each day's row sits one slot earlier in the container, wrapping around to the last one
            var weekDay = index - 1
            // For example, index 0 maps to row 6 and index 1 maps to row 0.
            if (weekDay < 0) {
                weekDay = 6
            }
            // If the child is missing or is not a TimetableEntryView, view is null and the UI
            // updates below do nothing.
            val view = fragment.binding?.deliveryContainer?.getChildAt(weekDay) as? TimetableEntryView

            if (fragment.shopModel?.timeTablesV2 != null) {
                // A day with no matching entry is skipped, and its row is left as it was.
                val shopInfoTimetableModel = fragment.shopModel!!.timeTablesV2.firstOrNull {
                    KmmDayEnum.Companion.getDayValue(it.day)!!.weekDay == i && daysOfWeek.size > index
                } ?: continue

                var timeTableDataV2 =
                    shopInfoTimetableModel.dayEnum?.let { fragment.shopModel?.createTimeTableString(it) }
                // A null or empty time string is shown as the closed label.
                if (StringUtils.isNullOrEmpty(timeTableDataV2))
                    timeTableDataV2 = getStringRes(MR.strings.closed)

                scope.runOnUIThread {
                    view?.setData(daysOfWeek[index], timeTableDataV2)
                    view?.isVisible = true
                }

            } else
                scope.runOnUIThread {
                    // Without any V2 timetable, every row is hidden.
                    view?.isVisible = false
                }
        }
    }
}
