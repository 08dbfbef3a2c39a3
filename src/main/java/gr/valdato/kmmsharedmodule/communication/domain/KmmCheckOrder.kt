/*
 * Serializable order-check result whose fields all have defaults, so absent ones decode as false,
 * zero or null.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmCheckOrder(
    val hasLoyaltyDiscount: Boolean = false,
    val pointsToRedeem: Int = 0,
    val priceDiscount: Int = 0,
    private val pointsFromOrder: Int = 0,
    private val cardPoints: Int = 0,
    val orderPrice: Int = 0,
    val hasPendingOrders: Boolean = false,
    val plasticBags: KmmSMPlasticBagsCalculation? = null
) {
    /**
     * Sums the two private counts on each read, e.g. 40 + 60 = 100; it has no backing field, so it
     * is not serialized.
     */
    val totalPoints
        get() = pointsFromOrder + cardPoints
}
