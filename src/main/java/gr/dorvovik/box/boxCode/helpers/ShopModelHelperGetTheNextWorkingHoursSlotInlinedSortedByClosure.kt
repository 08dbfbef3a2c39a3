/*
 * Orders working-hours slots by ascending openingDeliveryHour, casting each compared item to
 * WorkingHoursModel.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.WorkingHoursModel

class ShopModelHelperGetTheNextWorkingHoursSlotInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as WorkingHoursModel).openingDeliveryHour, (b as WorkingHoursModel).openingDeliveryHour)
}
