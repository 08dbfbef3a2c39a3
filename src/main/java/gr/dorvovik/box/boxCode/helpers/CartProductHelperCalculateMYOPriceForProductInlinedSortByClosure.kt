/*
 * Orders product choices by changeInPrice, smallest first; compareValues puts a null price before
 * any value.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel

class CartProductHelperCalculateMYOPriceForProductInlinedSortByClosure : Comparator<ProductChoiceModel> {
    override fun compare(a: ProductChoiceModel, b: ProductChoiceModel): Int = compareValues(a.changeInPrice, b.changeInPrice)
}
