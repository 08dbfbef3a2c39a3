/*
 * Compares two pairs by their integer first element only, so sorting with it puts pairs in
 * ascending order of that number and ignores the shop.
 */
package gr.valdato.kmmsharedmodule.base.logic.shop

internal object KmmShopsSortingHelperGetAllClosedShopsSortedClosure :
    ((Pair<Int, KmmShopForSorting>, Pair<Int, KmmShopForSorting>) -> Int) {
    override operator fun invoke(pair: Pair<Int, KmmShopForSorting>, otherPair: Pair<Int, KmmShopForSorting>): Int {
        return pair.first - otherPair.first
    }
}
