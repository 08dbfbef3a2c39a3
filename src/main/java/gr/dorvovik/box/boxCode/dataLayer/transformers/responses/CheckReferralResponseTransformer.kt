/*
 * Turns a referral-check API response into a ReferralResultResponse. It first copies the shared
 * base fields through BaseResponseTransformer.populate, then takes the referral code from the
 * payload.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckReferralResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ReferralResultResponse

class CheckReferralResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiCheckReferralResponse): ReferralResultResponse {
            val result = ReferralResultResponse()
            BaseResponseTransformer.populate(result, apiResponse)
            // When the payload has no user referral, referralCode is never assigned and keeps the
            // response's own default.
            if (apiResponse.payload?.userReferral != null) {
                result.referralCode = apiResponse.payload?.userReferral?.referralCode
            }
            return result
        }
    }
}
