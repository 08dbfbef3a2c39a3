/*
 * Converts a promo banners payload into its domain response, passing the service flag to each
 * banner conversion and copying the timestamp as given.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetPromoBannersResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetPromoBannersResponse

object GetPromoBannersResponseTransformer {
    fun transform(apiResponse: ApiGetPromoBannersResponse.ApiPromosResponsePayload, useOldBannerService: Boolean): GetPromoBannersResponse {
        val getPromoBannersResponse = GetPromoBannersResponse()

        apiResponse.promoBanners?.also {
            // Banners whose conversion returns null are dropped. A null banner list leaves the
            // response's own default in place instead of assigning an empty list.
            getPromoBannersResponse.promoBanners = ArrayList(it.mapNotNull { promoBannerModel ->
                return@mapNotNull PromoBannerModelTransformer.transform(
                        promoBannerModel,
                        useOldBannerService
                )
            })
        }

        getPromoBannersResponse.timestamp = apiResponse.timestamp
        return getPromoBannersResponse
    }
}
