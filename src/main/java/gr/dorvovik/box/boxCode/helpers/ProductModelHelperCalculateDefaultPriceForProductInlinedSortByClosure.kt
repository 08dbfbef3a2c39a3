/*
 * Orders product choices by changeInPrice from cheapest up, so the cheapest pooled extras fall
 * within minItems and are free.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import kotlin.comparisons.compareValues

class ProductModelHelperCalculateDefaultPriceForProductInlinedSortByClosure : Comparator<ProductChoiceModel> {
    override fun compare(o1: ProductChoiceModel, o2: ProductChoiceModel): Int {
        return compareValues(o1.changeInPrice, o2.changeInPrice)
    }
}
