/*
 * Orders shops by hourly orders average from highest to lowest, because b is compared against a.
 * Elements that are not shops make the cast throw.
 */
package gr.valdato.kmmsharedmodule.base.logic.shop

import java.util.Comparator

import kotlin.comparisons.compareValues

class KmmShopsSortingHelperGetAnExploreOrTopShopInsteadInlinedSortedByDescendingClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (b as KmmShopForSorting).hourlyOrdersAvg,
            (a as KmmShopForSorting).hourlyOrdersAvg
        )
    }
}
