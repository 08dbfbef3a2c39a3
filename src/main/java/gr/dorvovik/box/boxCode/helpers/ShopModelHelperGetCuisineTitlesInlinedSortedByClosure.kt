/*
 * Orders cuisines with main set first, because the negated flag false sorts before true.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.CuisineByMerchantModel

class ShopModelHelperGetCuisineTitlesInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (!(a as CuisineByMerchantModel).main).compareTo(!(b as CuisineByMerchantModel).main)
}
