package gr.valdato.kmmsharedmodule.base.logic.priceCalculation

import gr.valdato.kmmsharedmodule.base.db.models.CartChoiceModel

class KmmPriceCalculationHelperGetChoicesForCalculationInlinedSortedByClosure : Comparator<CartChoiceModel> {
    /**
     * Orders choices by changeInPrice ascending.
     */
    override fun compare(o1: CartChoiceModel, o2: CartChoiceModel): Int =
        compareValues(o1.changeInPrice, o2.changeInPrice)
}
