/*
 * Orders delivery fee tiers by fee from cheapest to most expensive, so the first element has the
 * lowest fee.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.communication.domain.KmmDeliveryFeeModel

import java.util.Comparator

class FeeAscendingComparator : Comparator<KmmDeliveryFeeModel> {
    override fun compare(o1: KmmDeliveryFeeModel, o2: KmmDeliveryFeeModel): Int =
        o1.fee compareTo o2.fee
}
