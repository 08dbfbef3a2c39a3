/*
 * Runs inside an AnkoAsyncContext and fills one TimetableEntryView per day name in the delivery
 * container, using hours from shopModel.timeTablesV2. Each view change is posted through uiThread,
 * while the lookups run in the async context. With no timetable list, every view is hidden; a day
 * with no matching entry keeps its view unchanged.
 */
package gr.dorvovik.box.boxCode.fragments.shop_info

import android.view.View
import gr.dorvovik.box.boxCode.anko.uiThread
import gr.dorvovik.box.boxCode.customViews.TimetableEntryView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.createTimeTableString
import gr.dorvovik.box.boxCode.helpers.AnkoAsyncContext
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum

/**
 *  Extracted lambda for the [ShopInfoTabFragment]'s [AnkoAsyncContext] in [ShopInfoTabFragment.setupWorkHoursV2] function
 */
internal class ShopInfoTabFragmentSetupWorkHoursV2Closure(
    private val daysOfWeek: ArrayList<String>,
    private val fragment: ShopInfoTabFragment
) : (AnkoAsyncContext<ShopInfoTabFragment>) -> Unit {

    override fun invoke(ctx: AnkoAsyncContext<ShopInfoTabFragment>) {
        for (i in daysOfWeek.indices) {
            // Position i stands for weekDay i + 1, and its view is the child one slot earlier,
            // with 0 wrapping to 6. For example, i = 0 gives day 1 and child 6, and i = 1 gives
            // day 2 and child 0.
            var day = i + 1
            var indx = i - 1
            if (indx < 0) indx = 6
            val view: TimetableEntryView? = fragment.binding?.deliveryContainer?.getChildAt(indx) as? TimetableEntryView
            //hide the views if they are not provided by the server
            val timeTables = fragment.shopModel?.timeTablesV2
            if (timeTables == null) {
                ctx.uiThread {
                    view?.visibility = View.GONE
                }
            } else {
                // Only the first entry whose day matches is used, because break ends the search.
                for (td in fragment.shopModel!!.timeTablesV2) {
                    val daysEnum = KmmDayEnum.getDayValue(td.day)
                    // getDayValue is asserted non-null, so an unrecognised td.day throws here.
                    if (daysEnum!!.weekDay == day && daysOfWeek.size > i) {
                        var hours: String? = td.dayEnum?.let { fragment.shopModel?.let { it1 -> it1.createTimeTableString(it) } }

                        // A null or empty hours string shows the localized closed label instead.
                        if (StringUtils.isNullOrEmpty(hours))
                            hours = getStringRes(MR.strings.closed)

                        ctx.uiThread {
                            view?.setData(daysOfWeek[i], hours)
                            view?.visibility = View.VISIBLE
                        }
                        break
                    }
                }
            }

        }
    }
}
