/*
 * Builds a GetUserAssetsResponse in which BaseResponseTransformer.populate first fills the shared
 * fields from the API response. Assets info, segments and the main asset segment are then copied
 * from its payload.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetUserAssetsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserAssetsResponse

class GetUserAssetsResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiGetUserAssetsResponse): GetUserAssetsResponse {
            return GetUserAssetsResponse().apply {
                BaseResponseTransformer.populate(this, apiResponse)
                // A null payload leaves all three payload-derived fields null.
                assetsInfo = apiResponse.payload?.assetsInfo
                segments = apiResponse.payload?.segments
                mainDorvovikAssetSegment = apiResponse.payload?.mainDorvovikAssetSegment
            }
        }
    }
}
