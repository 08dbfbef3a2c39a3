/*
 * Returns a mobile number, card id, name and verification token inside a nullable payload, and
 * each field is a nullable string.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiSendOtpResponse : ApiBaseResponse() {
    var payload: ApiSendOtpResponsePayload? = null


    class ApiSendOtpResponsePayload {

        var mobile: String? = null

        var cardId: String? = null

        var name: String? = null

        var verificationToken: String? = null

    }
}
