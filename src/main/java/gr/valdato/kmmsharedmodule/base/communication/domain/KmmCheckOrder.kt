/*
 * Holds the figures from an order check; every field has a default, so keys missing from decoded
 * data become zero, false or null.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmCheckOrder(
    val hasLoyaltyDiscount: Boolean = false,
    val pointsToRedeem: Int = 0,
    val priceDiscount: Int = 0,
    val pointsFromOrder: Int = 0,
    val cardPoints: Int = 0,
    val orderPrice: Int = 0,
    val hasPendingOrders: Boolean = false,
    val plasticBags: KmmSMPlasticBagsCalculation? = null,
){
    /**
     * Has no backing field, so it is not serialized and is recomputed on each read: 40 order
     * points plus 100 card points gives 140.
     */
    val totalPoints: Int
        get() = pointsFromOrder + cardPoints
}
