/*
 * Converts a promo campaigns payload into its domain response, running each campaign through
 * PromoCampaignModelTransformer.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPromoCampaignsPayload
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetPromoCampaignsResponse

object GetPromoCampaignsResponseTransformer {
    fun transform(apiResponse: ApiPromoCampaignsPayload): GetPromoCampaignsResponse {
        val getPromoCampaignsResponse = GetPromoCampaignsResponse()

        apiResponse.promoCampaigns?.also {
            // Campaigns whose conversion returns null are dropped. When the payload has no list,
            // the response field is left unassigned.
            getPromoCampaignsResponse.promoCampaigns = ArrayList(it.mapNotNull { promoCampaignModel ->
                return@mapNotNull PromoCampaignModelTransformer.transform(promoCampaignModel)
            })
        }

        return getPromoCampaignsResponse
    }
}
