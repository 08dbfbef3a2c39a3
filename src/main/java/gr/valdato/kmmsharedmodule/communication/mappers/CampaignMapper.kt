/*
 * Turns loyalty campaign API responses into database models. A null response or a null campaigns
 * list gives a LoyaltyCampaignsModel with an empty list. Each campaign gets defaults for missing
 * values: "" for the id, false for enabled and 0 for marketplace points.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLoyaltyCampaignResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLoyaltyCampaignsResponse
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignsModel
import gr.valdato.kmmsharedmodule.utils.orFalse

object CampaignMapper {
    fun mapToDomain(apiResponse: ApiLoyaltyCampaignsResponse?): LoyaltyCampaignsModel {
        val campaignsToMap = apiResponse?.campaigns ?: listOf()
        // The mapped list is copied into an ArrayList for the LoyaltyCampaignsModel constructor.
        val loyaltyCampaigns = ArrayList(campaignsToMap.map { mapToDomain(it) })

        return LoyaltyCampaignsModel(loyaltyCampaigns)
    }

    fun mapToDomain(source: ApiLoyaltyCampaignResponse): LoyaltyCampaignModel {
        return LoyaltyCampaignModel().also {
            // A numeric campaign id is stored as text, for example 7 becomes "7". A missing id
            // becomes "".
            it._id = source.campaignId?.toString() ?: ""
            it.event = source.event
            it.enabled = source.enabled.orFalse()
            it.marketPlacePointsAmount = source.marketPlacePointsAmount ?: 0
        }
    }
}
