/*
 * Returns an OTP id with a name and an email inside a nullable payload on the base response.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiSendEmailOtpResponse : ApiBaseResponse() {
    var payload: ApiSendEmailOtpResponsePayload? = null

    class ApiSendEmailOtpResponsePayload {
        var otpId: String? = null

        var name: String? = null

        var email: String? = null
    }
}
