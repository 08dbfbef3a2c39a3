/*
 * Orders product choices by changeInPrice, largest first, by swapping the arguments to
 * compareValues, so nulls come last.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel

class CartProductHelperCalculateMYOPriceForProductInlinedSortByDescendingClosure : Comparator<ProductChoiceModel> {
    override fun compare(a: ProductChoiceModel, b: ProductChoiceModel): Int = compareValues(b.changeInPrice, a.changeInPrice)
}
