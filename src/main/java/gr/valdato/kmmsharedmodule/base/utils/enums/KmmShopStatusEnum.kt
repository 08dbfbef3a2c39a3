/*
 * Lists shop statuses and ranks them for sorting through getShopSortingWeight, whose ranking
 * differs from the declaration order.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmShopStatusEnum{
    OPEN,
    DAAS_AREA_UNAVAILABLE,
    OUT_OF_ORDER,
    CLOSED,
    OFF_HOURS_WITH_SAME_BACK_DATE,
    OFF_HOURS_WITH_BACK_DATE,
    OFF_HOURS_WITH_BACK_DATE_AFTER_AVAILABLE_TIMESLOTS,
    OFF_HOURS;

    /*
    1. OPEN
    2. DAAS_AREA_UNAVAILABLE
    3. OFF_HOURS_WITH_SAME_BACK_DATE
    4. OFF_HOURS_WITH_BACK_DATE
    5. OFF_HOURS_WITH_BACK_DATE_AFTER_AVAILABLE_TIMESLOTS
    6. OUT_OF_ORDER
    7. OFF_HOURS
    8. CLOSED
     */

    fun getShopSortingWeight():Int{
        // Weights run from OPEN at 0 to CLOSED at 7, following the block comment above rather than
        // the ordinal; e.g. OUT_OF_ORDER is declared third but weighs 5, so an ascending sort puts
        // it after all three back-date statuses.
        return when(this){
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
}
