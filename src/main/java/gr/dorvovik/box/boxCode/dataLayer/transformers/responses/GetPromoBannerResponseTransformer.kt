/*
 * Wraps a single promo banner API response into its domain response.
 * BaseResponseTransformer.populate fills the base fields first, then the promo is converted with
 * the given service flag when it is present.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetPromoBannerResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetPromoBannerResponse
import java.util.Date

class GetPromoBannerResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiGetPromoBannerResponse, useOldBannerService: Boolean): GetPromoBannerResponse {
            val promoCampaignsResponse = GetPromoBannerResponse()

            BaseResponseTransformer.populate(promoCampaignsResponse, apiResponse)

            apiResponse.payload?.promo?.let {
                promoCampaignsResponse.promo = PromoBannerModelTransformer.transform(it, useOldBannerService)
            }
            // Without a payload timestamp, the current time in milliseconds since the epoch is
            // used.
            promoCampaignsResponse.timestamp = apiResponse.payload?.timestamp ?: Date().time

            return promoCampaignsResponse
        }
    }
}
