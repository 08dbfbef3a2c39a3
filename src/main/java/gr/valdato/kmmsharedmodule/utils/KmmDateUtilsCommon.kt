/*
 * Orders two date strings: a null on either side or two empty strings count as equal, an empty
 * date1 sorts after the other, and otherwise the parsed timestamps are compared.
 */
package gr.valdato.kmmsharedmodule.utils

internal class KmmDateUtilsCommon {

    fun compareDatesByDay(date1: String?, date2: String?): Int {
        // Null safety
        if (date1 == null || date2 == null) {
            return 0
        }
        // Empty safety
        if (date1.isEmpty() && date2.isEmpty()) {
            return 0
        }
        // One of them is empty
        if (date1.isEmpty()) {
            return 1
        }
        if (date2.isEmpty()) {
            return 1.toNegative()
        }

        return compareValues(date1.toLocalDateTimeSafe().toTimestamp(), date2.toLocalDateTimeSafe().toTimestamp())
    }
}
