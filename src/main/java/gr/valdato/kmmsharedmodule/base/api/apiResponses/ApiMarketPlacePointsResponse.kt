/*
 * Summarizes marketplace points: collected and consumed totals, loyalty event names, and nested
 * transaction records.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null, not zero or empty lists.
 */
@Serializable
data class ApiMarketPlacePointsResponse(
	var collected: Float? = null,
	var consumed: Float? = null,
	var collectedLoyaltyEvents: ArrayList<String>? = null,
	var transactions: ArrayList<ApiLoyaltyTransactionsResponse>? = null,
)
