/*
 * Lists shop availability statuses and gives each a fixed sorting weight.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmShopStatusEnum {

    OPEN, DAAS_AREA_UNAVAILABLE, OUT_OF_ORDER, CLOSED, OFF_HOURS_WITH_SAME_BACK_DATE,OFF_HOURS_WITH_BACK_DATE, OFF_HOURS_WITH_BACK_DATE_AFTER_AVAILABLE_TIMESLOTS,
    OFF_HOURS;

    /**
     * Weights run from 0 for OPEN to 7 for CLOSED, one per status, and follow a different order
     * from the declarations (CLOSED is declared fourth), so ordinal cannot replace them.
     */
    val shopSortingWeight: Int
        get() = when (this) {
            OPEN -> 0
            DAAS_AREA_UNAVAILABLE -> 1
            OFF_HOURS_WITH_SAME_BACK_DATE -> 2
            OFF_HOURS_WITH_BACK_DATE -> 3
            OFF_HOURS_WITH_BACK_DATE_AFTER_AVAILABLE_TIMESLOTS -> 4
            OUT_OF_ORDER -> 5
            OFF_HOURS -> 6
            CLOSED -> 7
        }
}
