/*
 * Summarizes marketplace points, nesting a list of ApiLoyaltyTransactionsResponse entries.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so an absent key deserializes as null rather than zero or empty.
 */
@Serializable
data class ApiMarketPlacePointsResponse(
    val collected: Float? = null,
    val consumed: Float? = null,
    val collectedLoyaltyEvents: ArrayList<String>? = null,
    val transactions: ArrayList<ApiLoyaltyTransactionsResponse>? = null,

)
