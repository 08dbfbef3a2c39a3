/*
 * Converts each API rating with RatingsTransformer into a GetShopRatingsResponse. A null ratings
 * list is treated as empty before toArrayList, so no rating conversion runs for it.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetShopRatingsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopRatingsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.RatingsTransformer
import gr.dorvovik.box.boxCode.utils.toArrayList

object GetShopRatingsResponseTransformer {
    fun transform(apiResponse: ApiGetShopRatingsResponse): GetShopRatingsResponse {
        return GetShopRatingsResponse(apiResponse.ratings?.map {
            RatingsTransformer.transform(it)
        }.orEmpty().toArrayList())
    }
}
