package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel

/**
 * Orders choices by changeInPrice ascending; the type parameter T is unused by the comparison.
 */
class CartProductHelperCalculateMYOPriceForProductInlinedSortByClosure<T> : Comparator<ProductChoiceModel> {
    override fun compare(a: ProductChoiceModel, b: ProductChoiceModel): Int = compareValues(a.changeInPrice, b.changeInPrice)
}
