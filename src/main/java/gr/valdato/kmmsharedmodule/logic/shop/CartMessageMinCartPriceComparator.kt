/*
 * Orders delivery fee tiers by minCartPrice from lowest to highest; equal thresholds compare as
 * zero.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.communication.domain.KmmDeliveryFeeModel

import java.util.Comparator

class CartMessageMinCartPriceComparator : Comparator<KmmDeliveryFeeModel> {
    override fun compare(o1: KmmDeliveryFeeModel, o2: KmmDeliveryFeeModel): Int =
        o1.minCartPrice compareTo o2.minCartPrice
}
