/*
 * Converts the campaigns payload into a CampaignsResponse, mapping each campaign with the
 * single-campaign overload below.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCampaignsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CampaignsResponse
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.utils.orFalse

object CampaignResponseTransformer {

    fun transform(apiResponse: ApiCampaignsResponse.ApiCampaignsPayload): CampaignsResponse {
        return CampaignsResponse().apply {
            // A null campaigns list leaves campaigns at its default, while an empty list gives an
            // empty ArrayList.
            apiResponse.campaigns?.map { transform(it) }?.let { this.campaigns = ArrayList(it) }
        }
    }

    fun transform(source: ApiCampaignsResponse.Campaign): LoyaltyCampaignModel = LoyaltyCampaignModel().apply {
        // campaignId is turned into a string before getOrEmpty, so a null id reaches getOrEmpty as
        // null.
        this._id = source.campaignId?.toString().getOrEmpty()
        this.event = source.event
        this.enabled = source.enabled.orFalse()
        // Points default to 0 when absent.
        this.marketPlacePointsAmount = source.marketPlacePointsAmount ?: 0
    }
}
