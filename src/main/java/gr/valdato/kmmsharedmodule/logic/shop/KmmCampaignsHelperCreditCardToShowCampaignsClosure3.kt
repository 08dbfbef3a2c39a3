/*
 * Extracts a campaign's marketPlacePointsAmount as a nullable Comparable key, the form that
 * selector-based comparisons such as compareBy take.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

internal object KmmCampaignsHelperCreditCardToShowCampaignsClosure3 : (PromoCampaignModel) -> Comparable<*>? {
    override fun invoke(campaign: PromoCampaignModel): Comparable<*>? {
        return campaign.marketPlacePointsAmount
    }
}
