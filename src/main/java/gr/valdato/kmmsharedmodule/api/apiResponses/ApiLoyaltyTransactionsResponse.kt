/*
 * Holds one loyalty transaction's points and event; absent fields become zero and empty.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoyaltyTransactionsResponse(
    val marketPlacePoints: Int = 0,
    val event: String = "",
)
