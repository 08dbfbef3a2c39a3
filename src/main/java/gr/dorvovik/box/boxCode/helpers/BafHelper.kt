/*
 * Records timestamps, in epoch milliseconds, under the shared-preference key "hasSeenBaf" as a
 * comma-joined list, and uses them to decide whether to show it in the main view. updateLastDate
 * appends a timestamp, and shouldShowBafInMainView reads the list.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.toArrayList
import java.util.Date

object BafHelper {

    private const val SPECIAL_CHAR = ","
    private const val DIFFERENCE = 3

    private fun getTheList(): ArrayList<String> {
        val lastDate =
            SharedPreferencesUtil.loadSharedPreference("hasSeenBaf").getOrEmpty()
        // Empty pieces are dropped, so an empty stored string yields an empty list.
        return lastDate.split(SPECIAL_CHAR).filter { it.isNotEmpty() }.toArrayList()
    }

    /**
     * Returns true when nothing is recorded and false at exactly two entries. Otherwise it returns
     * true when DateUtils counts at least three months since the first timestamp.
     */
    fun shouldShowBafInMainView(): Boolean {
        val theList = getTheList()
        if (theList.isEmpty()) return true
        if (theList.size==2) return false
        val first = Date(theList.first().toLong())
        val now = Date(System.currentTimeMillis())
        return DateUtils.getMonthsDifferenceBetweenDates(
            first,
            now
        ) >= DIFFERENCE
    }

    fun updateLastDate() {
        val now = System.currentTimeMillis()
        val theList = getTheList()
        // Appending keeps the first timestamp as the reference date for the month check.
        theList.add(now.toString())
        SharedPreferencesUtil.saveSharedPreference(
            theList.joinToString(SPECIAL_CHAR),
            "hasSeenBaf"
        )
    }
}
