/*
 * Carries the result of checking an order: loyalty discount and points figures, order price, a
 * pending-orders flag and an optional plastic bag calculation, with every outer field nullable and
 * defaulting to null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiCheckOrderResponse(
    val hasLoyaltyDiscount: Boolean? = null,
    val pointsToRedeem: Int? = null,
    val priceDiscount: Int? = null,
    val pointsFromOrder: Int? = null,
    val cardPoints: Int? = null,
    val orderPrice: Int? = null,
    val hasPendingOrders: Boolean? = null,
    val plasticBags: ApiPlasticBagsCalculation? = null,
) : ApiResponse() {
    /**
     * Unlike the outer class, these fields have no defaults, so code that builds one must pass all
     * three, even as null.
     */
    @Serializable
    data class ApiPlasticBagsCalculation(
        var quantity: Int?,
        var price: Int?,
        var totalPrice: Int?
    ) {
        companion object;
    }
    companion object;
}
