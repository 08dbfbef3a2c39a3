/*
 * Serializable checkout request carrying the payment method, the total price of the items, each
 * item's id with its unit count, and whether points should be redeemed.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmApiCheckoutCouponsRequest constructor(
    private val paymentMethod: String,
    private val itemsTotalPrice: Int,
    private val items: List<Item>,
    private val redeemPoints: Boolean
) {

    @Serializable
    data class Item(private val id: String, private val numberOfUnits: Int)
}
