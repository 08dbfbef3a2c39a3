/*
 * Orders shops by hourly order average, highest first, by passing the second shop's value to
 * compareValues first.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import kotlin.comparisons.compareValues

class KmmShopsSortingHelperGetAnExploreOrTopShopInsteadInlinedSortedByDescendingClosure : Comparator<KmmShopForSorting> {

    override fun compare(shop1: KmmShopForSorting, shop2: KmmShopForSorting): Int {
        return compareValues<Double>(shop2.hourlyOrdersAvg, shop1.hourlyOrdersAvg)
    }
}
