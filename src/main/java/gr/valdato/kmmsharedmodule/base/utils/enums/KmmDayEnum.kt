/*
 * Week days with two numberings. weekDay runs from Sunday=1 to Saturday=7, while the companion's
 * index runs from Monday=1 to Sunday=7. Next and previous days wrap around through weekDay. The
 * companion turns an index into a day or a localized name, and an English name into a day.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

enum class KmmDayEnum(val nameText: String) {

    MONDAY("Monday"),
    TUESDAY("Tuesday"),
    WEDNESDAY("Wednesday"),
    THURSDAY("Thursday"),
    FRIDAY("Friday"),
    SATURDAY("Saturday"),
    SUNDAY("Sunday");

    /**
     * Sunday-first numbering from 1 to 7; getNextDay and getPreviousDay search the entries by this
     * value.
     */
    val weekDay: Int
        get() = when (this) {
            MONDAY -> 2
            TUESDAY -> 3
            WEDNESDAY -> 4
            THURSDAY -> 5
            FRIDAY -> 6
            SATURDAY -> 7
            SUNDAY -> 1
        }

    fun getNextDay(): KmmDayEnum? {
        var nextDate = weekDay + 1
        // Saturday is 7, so 7 + 1 = 8 wraps to 1, giving SUNDAY.
        if (nextDate == 8) nextDate = 1
        // A match always exists because weekDay covers every value from 1 to 7, even though the
        // return type is nullable.
        return values().firstOrNull { it.weekDay == nextDate }
    }

    fun getPreviousDay(): KmmDayEnum? {
        var prevDate = weekDay - 1
        // Sunday is 1, so 1 - 1 = 0 wraps to 7, giving SATURDAY.
        if (prevDate == 0) prevDate = 7

        return values().firstOrNull { it.weekDay == prevDate }
    }

    companion object {

        /**
         * Uses Monday-first numbering, unlike weekDay: index 1 gives MONDAY, while MONDAY.weekDay
         * is 2. Any index outside 1 to 7 also gives SUNDAY.
         */
        fun getDayEnum(index: Int): KmmDayEnum {
            return when (index) {
                1 -> MONDAY
                2 -> TUESDAY
                3 -> WEDNESDAY
                4 -> THURSDAY
                5 -> FRIDAY
                6 -> SATURDAY
                7 -> SUNDAY
                else -> SUNDAY
            }
        }

        /**
         * Uses the same Monday-first index as getDayEnum, but an out-of-range index gives an empty
         * string instead of a day.
         */
        fun getDayString(index: Int): String {
            return when (index) {
                1 -> getStringRes(MR.strings.monday)
                2 -> getStringRes(MR.strings.tuesday)
                3 -> getStringRes(MR.strings.wednesday)
                4 -> getStringRes(MR.strings.thursday)
                5 -> getStringRes(MR.strings.friday)
                6 -> getStringRes(MR.strings.saturday)
                7 -> getStringRes(MR.strings.sunday)
                else -> ""
            }
        }

        /**
         * Case-sensitive match against the English nameText, so "monday" or null returns null.
         */
        fun getDayValue(inputText: String?): KmmDayEnum? {
            if (inputText == MONDAY.nameText) {
                return MONDAY
            } else if (inputText == TUESDAY.nameText) {
                return TUESDAY
            } else if (inputText == WEDNESDAY.nameText) {
                return WEDNESDAY
            } else if (inputText == THURSDAY.nameText) {
                return THURSDAY
            } else if (inputText == FRIDAY.nameText) {
                return FRIDAY
            } else if (inputText == SATURDAY.nameText) {
                return SATURDAY
            } else if (inputText == SUNDAY.nameText) {
                return SUNDAY
            } else {
                return null
            }
        }
    }
}
