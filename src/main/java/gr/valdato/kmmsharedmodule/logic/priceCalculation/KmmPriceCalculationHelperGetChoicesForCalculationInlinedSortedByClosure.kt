/*
 * Comparator that ranks cart choices by price change, smallest first; equal changes compare as
 * zero, so a stable sort keeps their input order.
 */
package gr.valdato.kmmsharedmodule.logic.priceCalculation

import gr.valdato.kmmsharedmodule.db.models.CartChoiceModel

class KmmPriceCalculationHelperGetChoicesForCalculationInlinedSortedByClosure : Comparator<CartChoiceModel> {
    /**
     * Orders choices by changeInPrice ascending.
     */
    override fun compare(o1: CartChoiceModel, o2: CartChoiceModel): Int =
        compareValues(o1.changeInPrice, o2.changeInPrice)
}
