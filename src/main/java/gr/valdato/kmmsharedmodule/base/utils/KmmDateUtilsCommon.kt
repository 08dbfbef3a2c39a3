/*
 * Compares two date strings by their parsed timestamps; a null on either side counts as equal, and
 * an empty first date against a non-empty second returns 1.
 */
package gr.valdato.kmmsharedmodule.base.utils

class KmmDateUtilsCommon {

    fun compareDatesByDay(date1: String?, date2: String?): Int {
        return when {
            date1 == null -> 0
            date2 == null -> 0
            date1.isEmpty() && date2.isEmpty() -> 0
            date1.isEmpty() -> 1
            date2.isEmpty() -> 1.toNegative()
            else -> compareValues(
                date1.toLocalDateTimeSafe().toTimestamp(),
                date2.toLocalDateTimeSafe().toTimestamp()
            )
        }
    }
}
