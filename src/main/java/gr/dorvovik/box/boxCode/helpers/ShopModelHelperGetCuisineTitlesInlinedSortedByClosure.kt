package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.CuisineByMerchantModel

/**
 * Puts main cuisines first: !true is false, and false sorts before true, so main entries lead.
 */
class ShopModelHelperGetCuisineTitlesInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int = (!(p0 as CuisineByMerchantModel).main).compareTo(!(p1 as CuisineByMerchantModel).main)
}
