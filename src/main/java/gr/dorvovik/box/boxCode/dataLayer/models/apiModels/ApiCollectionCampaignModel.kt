/*
 * Holds a campaign's budgets, flags and dates; first activation parses into a Date, while
 * expiration stays a raw string.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import java.util.Date

class ApiCollectionCampaignModel {
    var campaignName: String? = null
    var consumedBudget: Float? = null
    var currentBudget: Float? = null
    var dateOfFirstActivation: Date? = null
    var expirationDate: String? = null
    var hideShopOffers: Boolean? = null
    var isActive: Boolean? = null
    var selectedBudget: Float? = null
}
