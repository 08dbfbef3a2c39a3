/*
 * Ascending changeInPrice comparator, used for per-selection extras in
 * calculateDefaultPriceForProduct when the policy is not LEAST_EXPENSIVE.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import kotlin.comparisons.compareValues

class ProductModelHelperCalculateDefaultPriceForProductInlinedSortByClosure2 : Comparator<ProductChoiceModel> {
    override fun compare(o1: ProductChoiceModel, o2: ProductChoiceModel): Int {
        return compareValues(o1.changeInPrice, o2.changeInPrice)
    }
}
