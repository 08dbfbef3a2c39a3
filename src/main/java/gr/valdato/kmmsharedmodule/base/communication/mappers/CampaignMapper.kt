/*
 * Turns loyalty campaign responses into stored models, mapping the list one element at a time
 * through the single-campaign overload.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiLoyaltyCampaignResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiLoyaltyCampaignsResponse
import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyCampaignsModel
import gr.valdato.kmmsharedmodule.base.utils.orFalse

object CampaignMapper {

    fun mapToDomain(
        apiResponse: ApiLoyaltyCampaignsResponse?,
    ): LoyaltyCampaignsModel {
        // A null response or a null campaign list gives an empty ArrayList instead of failing.
        return LoyaltyCampaignsModel(
            campaigns = ArrayList(apiResponse?.campaigns.orEmpty().map {
                mapToDomain(it)
            })
        )
    }

    fun mapToDomain(source: ApiLoyaltyCampaignResponse): LoyaltyCampaignModel {
        return LoyaltyCampaignModel().apply {
            // A missing campaign id becomes an empty string, and a missing points amount becomes
            // 0.
            _id = source.campaignId?.toString().orEmpty()
            event = source.event
            enabled = source.enabled.orFalse()
            marketPlacePointsAmount = source.marketPlacePointsAmount ?: 0
        }
    }
}
