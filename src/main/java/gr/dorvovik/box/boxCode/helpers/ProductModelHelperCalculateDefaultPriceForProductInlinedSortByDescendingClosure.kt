/*
 * Orders product choices by changeInPrice from most expensive down, by swapping the arguments, so
 * under LEAST_EXPENSIVE the dearest pooled extras come first.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import kotlin.comparisons.compareValues

class ProductModelHelperCalculateDefaultPriceForProductInlinedSortByDescendingClosure : Comparator<ProductChoiceModel> {
    override fun compare(o1: ProductChoiceModel, o2: ProductChoiceModel): Int {
        return compareValues(o2.changeInPrice, o1.changeInPrice)
    }
}
