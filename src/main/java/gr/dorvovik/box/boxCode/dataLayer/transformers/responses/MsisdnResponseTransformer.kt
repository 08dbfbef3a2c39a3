/*
 * Holds two transform overloads, and Kotlin picks one by argument type. One handles the reply to
 * requesting a one-time code for an MSISDN, the other the reply to verifying that code. Neither
 * copies base response fields.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiVerifyMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.VerifyMsisdnOtpResponse

class MsisdnResponseTransformer {
    companion object {
        /**
         * Expiry and status are copied as they come and stay null when the payload is missing.
         */
        fun transform(apiResponse: ApiGetMsisdnOtpResponse): GetMsisdnOtpResponse {
            return GetMsisdnOtpResponse().apply {
                this.expires = apiResponse.payload?.expires
                this.status = apiResponse.payload?.status
            }
        }

        /**
         * When the payload is missing, msisdn and status stay null; no defaults are filled in.
         */
        fun transform(apiResponse: ApiVerifyMsisdnOtpResponse): VerifyMsisdnOtpResponse {
            return VerifyMsisdnOtpResponse().apply {
                this.msisdn = apiResponse.payload?.msisdn
                this.status = apiResponse.payload?.status
            }
        }

    }

}
