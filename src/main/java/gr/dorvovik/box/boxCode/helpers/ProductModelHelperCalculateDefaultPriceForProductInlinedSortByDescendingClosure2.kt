/*
 * Descending changeInPrice comparator applied per selection under LEAST_EXPENSIVE, so within a
 * selection the dearest held-back extras come first.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import kotlin.comparisons.compareValues

class ProductModelHelperCalculateDefaultPriceForProductInlinedSortByDescendingClosure2 : Comparator<ProductChoiceModel> {
    override fun compare(o1: ProductChoiceModel, o2: ProductChoiceModel): Int {
        return compareValues(o2.changeInPrice, o1.changeInPrice)
    }
}
