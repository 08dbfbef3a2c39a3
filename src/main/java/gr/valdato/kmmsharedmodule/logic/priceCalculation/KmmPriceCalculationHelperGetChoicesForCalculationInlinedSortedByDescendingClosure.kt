/*
 * Comparator that ranks cart choices by price change, largest first; because the compareValues
 * arguments are swapped, a null change sorts last rather than first.
 */
package gr.valdato.kmmsharedmodule.logic.priceCalculation

import gr.valdato.kmmsharedmodule.db.models.CartChoiceModel

class KmmPriceCalculationHelperGetChoicesForCalculationInlinedSortedByDescendingClosure : Comparator<CartChoiceModel> {
    /**
     * Swapped arguments give descending changeInPrice order.
     */
    override fun compare(o1: CartChoiceModel, o2: CartChoiceModel): Int =
        compareValues(o2.changeInPrice, o1.changeInPrice)
}
