/*
 * Orders shops from highest to lowest weighted hourly orders average. A shop whose isMainCuisine
 * is exactly false has its average multiplied by the given weight, and a main-cuisine shop keeps
 * its raw average.
 */
package gr.valdato.kmmsharedmodule.base.logic.shop

import java.util.Comparator

import kotlin.comparisons.compareValues

class KmmShopsSortingHelperGetAllOpenShopsSortedInlinedSortedByDescendingClosure<T>(
    private val weightForSecondaryCuisineOrders: Double
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // The check is != false, so a null isMainCuisine counts as main cuisine and gets no
        // weight.
        val bValue =
            if ((b as KmmShopForSorting).isMainCuisine != false) {
                b.hourlyOrdersAvg
            } else {
                b.hourlyOrdersAvg * weightForSecondaryCuisineOrders
            }
        val aValue =
            if ((a as KmmShopForSorting).isMainCuisine != false) {
                a.hourlyOrdersAvg
            } else {
                a.hourlyOrdersAvg * weightForSecondaryCuisineOrders
            }
        // Passing b before a gives descending order. For example, with weight 0.5 a secondary shop
        // at 10 scores 5 and sorts after a main shop at 6.
        return compareValues(bValue, aValue)
    }
}
