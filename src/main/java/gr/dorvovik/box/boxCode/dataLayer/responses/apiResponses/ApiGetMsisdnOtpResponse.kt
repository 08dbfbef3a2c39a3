/*
 * Reply to an OTP request: the base response plus an optional payload with an expiry number and a
 * status string.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetMsisdnOtpResponse : ApiBaseResponse() {

    class ApiGetMsisdnOtpResponsePayload {
        var expires: Int? = null
        var status: String? = null
    }

    var payload: ApiGetMsisdnOtpResponsePayload? = null
}
