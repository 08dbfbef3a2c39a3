/*
 * Serializable order-discount payload holding one bank-card loyalty redemption, a card box id and
 * points to redeem, nested as its own serializable class.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderDiscounts(val bankCardLoyalty: ApiBankCardLoyalty) {

	@Serializable
	data class ApiBankCardLoyalty(val cardBoxId: String, val pointsToRedeem: Int)
}
