/*
 * Wraps the low probability coupon payload into the domain response, converting the coupon when
 * present and passing the user segments through unchanged.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetLowProbabilityCouponResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetLowProbabilityCouponResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.CouponsTransformer

object GetLowProbabilityCouponResponseTransformer {

    fun transform(apiResponse: ApiGetLowProbabilityCouponResponse): GetLowProbabilityCouponResponse {

        return GetLowProbabilityCouponResponse(
            couponModel = apiResponse.coupon?.let {
                CouponsTransformer.transform(it)
            },
            userSegmentsModel = apiResponse.userSegments
        )
    }
}
