/*
 * Sorts product choices by descending changeInPrice; the reversed compareValues arguments make a
 * null price sort after all others.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel

class CartProductHelperCalculateMYOPriceForProductInlinedSortByDescendingClosure2 : Comparator<ProductChoiceModel> {
    override fun compare(a: ProductChoiceModel, b: ProductChoiceModel): Int = compareValues(b.changeInPrice, a.changeInPrice)
}
