package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ShopModel

import io.realm.kotlin.query.Sort

internal class ShopModelHelperSortByShopSortingWeightClosure2(
    private val sort: Sort
) : (Pair<Int, ShopModel>, Pair<Int, ShopModel>) -> Int {

    override fun invoke(a: Pair<Int, ShopModel>, b: Pair<Int, ShopModel>): Int {
        // If sort is ASCENDING (lower is better), a is better if it has lower weight
        if (sort == Sort.ASCENDING)
            // Subtraction of the two weights, for example weights 3 and 5 give -2; the sign alone
            // sets the order.
            return a.first - b.first
        // If sort is DESCENDING (higher is better), a is better if it has higher weight
        return b.first - a.first
    }
}
