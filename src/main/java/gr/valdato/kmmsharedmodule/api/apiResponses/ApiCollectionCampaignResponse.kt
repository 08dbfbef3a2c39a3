/*
 * Holds one campaign's name, budget figures, dates and flags, decoded from an API response through
 * kotlinx.serialization.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON decode as null, and because every field is private, other code cannot
 * read them directly.
 */
@Serializable
data class ApiCollectionCampaignResponse(
    private var campaignName: String? = null,
    private var currentBudget: Float? = null,
    private var selectedBudget: Float? = null,
    private var consumedBudget: Float? = null,
    private var expirationDate: String? = null,
    private var dateOfFirstActivation: String? = null,
    private var isActive: Boolean? = null,
    private var hideShopOffers: Boolean? = null
)
