/*
 * Orders delivery fee tiers by minCartPrice from highest to lowest, because the operands of
 * compareTo are swapped.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.communication.domain.KmmDeliveryFeeModel

import java.util.Comparator

class MinCartPriceDescendingComparator : Comparator<KmmDeliveryFeeModel> {
    override fun compare(o1: KmmDeliveryFeeModel, o2: KmmDeliveryFeeModel): Int =
        o2.minCartPrice compareTo o1.minCartPrice
}
