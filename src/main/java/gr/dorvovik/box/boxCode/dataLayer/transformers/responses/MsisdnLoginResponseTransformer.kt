/*
 * Maps the API reply to a login one-time-code check into a domain response, reading every field
 * from the payload's updated user. BaseResponseTransformer.populate is not called here, so base
 * fields keep their defaults.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiVerifyMsisdnLoginOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.VerifyMsisdnLoginOtpResponse

class MsisdnLoginResponseTransformer {

    companion object {
        fun transform(apiResponse: ApiVerifyMsisdnLoginOtpResponse): VerifyMsisdnLoginOtpResponse {
            return VerifyMsisdnLoginOtpResponse().apply {
                // If the payload or the updated user is missing, the flags become false, the
                // MSISDN becomes an empty string and segments becomes a new empty list.
                this.requiresMSISDNVerification =
                    apiResponse.payload?.updatedUser?.requiresMSISDNVerification ?: false
                this.verifiedMSISDN = apiResponse.payload?.updatedUser?.verifiedMSISDN ?: ""
                this.ban = apiResponse.payload?.updatedUser?.ban ?: false
                this.hasOrdered = apiResponse.payload?.updatedUser?.hasOrdered ?: false
                this.segments = apiResponse.payload?.updatedUser?.segments ?: arrayListOf()
                // This is the one field that is left null when it is absent.
                this.mainDorvovikAssetSegment = apiResponse.payload?.updatedUser?.mainDorvovikAssetSegment
            }
        }
    }
}
