package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.WorkingHoursModel

/**
 * Orders working hour slots by openingDeliveryHour, earliest first; compareValues places null
 * before any value.
 */
class ShopModelHelperGetTheNextWorkingHoursSlotInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int = compareValues((p0 as WorkingHoursModel).openingDeliveryHour, (p1 as WorkingHoursModel).openingDeliveryHour)
}
