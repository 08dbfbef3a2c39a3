/*
 * Holds a serializable checkout request: the payment method, an integer items total, per-item unit
 * counts and whether to redeem points.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

@Serializable
 class KmmApiCheckoutCouponsRequest (

    val paymentMethod: String,
    val itemsTotalPrice: Int,
    val items: List<Item>,
    val redeemPoints: Boolean,

) {
    @Serializable
    data class Item(
        val id: String,
        val numberOfUnits: Int,
    )
}
