/*
 * Sorts product choices by ascending changeInPrice through compareValues, which ranks a null
 * before every value.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel

class CartProductHelperCalculateMYOPriceForProductInlinedSortByClosure2 : Comparator<ProductChoiceModel> {
    override fun compare(a: ProductChoiceModel, b: ProductChoiceModel): Int = compareValues(a.changeInPrice, b.changeInPrice)
}
