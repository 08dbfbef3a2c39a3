/*
 * Serializable order-check response whose fields all default to null, so any missing key decodes
 * as null; plastic-bag figures are held in a nested class.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class  ApiCheckOrderResponse(
    val hasLoyaltyDiscount: Boolean? = null,
    val pointsToRedeem: Int? = null,
    val priceDiscount: Int? = null,
    val pointsFromOrder: Int? = null,
    val cardPoints: Int? = null,
    val orderPrice: Int? = null,
    val hasPendingOrders: Boolean? = null,
     val plasticBags: ApiPlasticBagsCalculation? = null,
):ApiResponse{
    /**
     * These fields have no defaults, so with default Json settings each key must be present,
     * though its value may be null.
     */
    @kotlinx.serialization.Serializable
    data class ApiPlasticBagsCalculation(
        var quantity : Int?,
        var price : Int?,
        var totalPrice : Int?,
    )
}
