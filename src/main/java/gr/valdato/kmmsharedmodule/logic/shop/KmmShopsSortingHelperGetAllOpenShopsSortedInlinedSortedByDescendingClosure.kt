/*
 * Orders shops by hourly order average, highest first, after scaling the average of any shop whose
 * isMainCuisine is exactly false by a configured weight.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import kotlin.comparisons.compareValues

class KmmShopsSortingHelperGetAllOpenShopsSortedInlinedSortedByDescendingClosure(
    private val weightForSecondaryCuisineOrders: Double
) : Comparator<KmmShopForSorting> {

    override fun compare(shop1: KmmShopForSorting, shop2: KmmShopForSorting): Int {
        val shop2WeightedHourlyOrders = if (shop2.isMainCuisine==false)
            shop2.hourlyOrdersAvg * weightForSecondaryCuisineOrders else shop2.hourlyOrdersAvg

        val shop1WeightedHourlyOrders = if (shop1.isMainCuisine==false)
            shop1.hourlyOrdersAvg * weightForSecondaryCuisineOrders else shop1.hourlyOrdersAvg
        // Passing shop2 first makes larger weighted values sort first. With a weight of 0.5, a
        // secondary shop at 10 scores 5 and ranks below a main shop at 6.
        return compareValues<Double>(shop2WeightedHourlyOrders, shop1WeightedHourlyOrders)
    }
}
