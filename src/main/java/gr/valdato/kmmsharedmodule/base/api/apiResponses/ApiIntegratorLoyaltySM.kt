/*
 * Carries loyalty points, discount and card values; every field defaults to null, so absent keys
 * still decode.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiIntegratorLoyaltySM(
    var redeemPoints: Int? = null,
    var euroDiscountToRedeem: Int? = null,
    var pointsFromOrder: Int? = null,

    var loyaltyCard: String? = null,
)
