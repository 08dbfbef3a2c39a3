/*
 * Serializable order discount payload holding one bank-card loyalty entry: a card box id and
 * points to redeem.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderDiscounts (
    val bankCardLoyalty: ApiBankCardLoyalty
){
    @Serializable
    data class ApiBankCardLoyalty(
        val cardBoxId: String,
        val pointsToRedeem: Int
        )
}
