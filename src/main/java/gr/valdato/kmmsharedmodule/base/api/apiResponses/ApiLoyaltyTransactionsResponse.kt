/*
 * Serializable transaction record; absent fields decode as 0 points and an empty event.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoyaltyTransactionsResponse(
	val marketPlacePoints: Int = 0,
	val event: String = ""
)
