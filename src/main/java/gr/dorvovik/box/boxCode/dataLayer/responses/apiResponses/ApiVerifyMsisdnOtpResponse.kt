/*
 * Holds the response to verifying an MSISDN OTP: the payload echoes the number and a status
 * string, both nullable.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiVerifyMsisdnOtpResponse : ApiBaseResponse() {
    var payload: ApiVerifyMsisdnOtpPayload? = null

    class ApiVerifyMsisdnOtpPayload {
        var msisdn: String? = null
        var status: String? = null
    }
}
