/*
 * Converts an API loyalty collect check response into its domain form. It copies the base fields
 * and then the points the order would earn.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiLoyaltyCollectCheckResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.LoyaltyCollectCheckResponse

class LoyaltyCollectCheckResponseTransformer {

    companion object {
        fun transform(apiResponse: ApiLoyaltyCollectCheckResponse): LoyaltyCollectCheckResponse {
            return LoyaltyCollectCheckResponse().apply {
                BaseResponseTransformer.populate(this, apiResponse)
                // If the payload, the order or the points value is null, the result is 0 points.
                this.pointsToEarn = apiResponse.payload?.order?.marketPlacePoints?.toInt() ?: 0
            }
        }
    }

}
