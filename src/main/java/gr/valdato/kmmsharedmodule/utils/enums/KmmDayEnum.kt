/*
 * Days of the week with two numberings. weekDay, which previousDay and nextDay build on, counts
 * Sunday as 1 through Saturday as 7. getDayEnum and getDayString count Monday as 1 through Sunday
 * as 7, so numbers cannot pass between the two unchanged. getDayValue parses the fixed English
 * names.
 */
package gr.valdato.kmmsharedmodule.utils.enums

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

enum class KmmDayEnum(val nameText: String) {

    MONDAY(nameText = "Monday"),
    TUESDAY(nameText = "Tuesday"),
    WEDNESDAY(nameText = "Wednesday"),
    THURSDAY(nameText = "Thursday"),
    FRIDAY(nameText = "Friday"),
    SATURDAY(nameText = "Saturday"),
    SUNDAY(nameText = "Sunday");

    /**
     * Sunday-first numbering. Every constant is matched above, so the trailing return of 1 is not
     * reached.
     */
    val weekDay: Int
        get() {
            if (this == SUNDAY)
                return 1
            else if (this == MONDAY)
                return 2
            else if (this == TUESDAY)
                return 3
            else if (this == WEDNESDAY)
                return 4
            else if (this == THURSDAY)
                return 5
            else if (this == FRIDAY)
                return 6
            else if (this == SATURDAY)
                return 7
            return 1
        }

    /**
     * Steps back one weekDay. SUNDAY gives 0, which wraps to SATURDAY. MONDAY gives 1, which the
     * values() scan finds as SUNDAY. Every other result lies in 1..6 and matches, so null is not
     * returned.
     */
    val previousDay: KmmDayEnum?
        get() {
            var day: Int = this.weekDay
            day--

            if (day == 0) {
                return SATURDAY
            } else {
                for (item: KmmDayEnum in values()) {
                    if (item.weekDay == day) {
                        return item
                    }
                }
            }
            return null
        }

    /**
     * Mirrors previousDay: SATURDAY's 8 wraps to SUNDAY, and FRIDAY's 7 matches SATURDAY in the
     * scan.
     */
    val nextDay: KmmDayEnum?
        get() {
            var day: Int = this.weekDay
            day++

            if (day == 8) {
                return SUNDAY
            } else {
                for (item: KmmDayEnum in values()) {
                    if (item.weekDay == day) {
                        return item
                    }
                }
            }
            return null
        }


    companion object {
        /**
         * Monday-first, so getDayEnum(SUNDAY.weekDay) returns MONDAY. Any index outside 1..6, such
         * as 0, 7 or -1, yields SUNDAY.
         */
        fun getDayEnum(index: Int): KmmDayEnum {
            return when (index) {
                1 -> MONDAY
                2 -> TUESDAY
                3 -> WEDNESDAY
                4 -> THURSDAY
                5 -> FRIDAY
                6 -> SATURDAY
                else -> SUNDAY
            }
        }

        /**
         * Exact, case-sensitive match on the English nameText, so "monday" or null gives null.
         */
        fun getDayValue(inputText: String?): KmmDayEnum? {
            return when (inputText) {

                MONDAY.nameText -> MONDAY
                TUESDAY.nameText -> TUESDAY
                WEDNESDAY.nameText -> WEDNESDAY
                THURSDAY.nameText -> THURSDAY
                FRIDAY.nameText -> FRIDAY
                SATURDAY.nameText -> SATURDAY
                SUNDAY.nameText -> SUNDAY
                else -> null
            }
        }

        /**
         * Uses the same Monday-first indices as getDayEnum, with localized text. Anything outside
         * 1..7 returns "" instead of a day.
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
    }
}
