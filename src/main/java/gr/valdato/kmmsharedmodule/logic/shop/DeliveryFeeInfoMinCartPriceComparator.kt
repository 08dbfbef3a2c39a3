/*
 * Orders delivery fee tiers by minCartPrice from lowest to highest, so adjacent elements follow in
 * rising threshold order.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.communication.domain.KmmDeliveryFeeModel

import java.util.Comparator

class DeliveryFeeInfoMinCartPriceComparator : Comparator<KmmDeliveryFeeModel> {
    override fun compare(o1: KmmDeliveryFeeModel, o2: KmmDeliveryFeeModel): Int =
        o1.minCartPrice compareTo o2.minCartPrice
}
