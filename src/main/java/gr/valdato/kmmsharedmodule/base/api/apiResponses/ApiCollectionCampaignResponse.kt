/*
 * Holds one campaign's budget, date and flag values decoded by kotlinx.serialization; each
 * property defaults to null, so a field missing from the input decodes as null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Dates stay unparsed strings, and the budget figures are not checked against each other here.
 */
@Serializable
data class ApiCollectionCampaignResponse(
    var campaignName: String? = null,
    var currentBudget: Float? = null,
    var selectedBudget: Float? = null,
    var consumedBudget: Float? = null,
    var expirationDate: String? = null,
    var dateOfFirstActivation: String? = null,
    var isActive: Boolean? = null,
    var hideShopOffers: Boolean? = null
)
