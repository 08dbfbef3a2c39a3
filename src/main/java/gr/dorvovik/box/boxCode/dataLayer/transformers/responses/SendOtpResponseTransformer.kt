/*
 * Maps OTP send responses into domain objects, replacing every missing payload field with an empty
 * string.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiSendEmailOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiSendOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendEmailOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendOtpResponse

object SendOtpResponseTransformer {
    /**
     * For the mobile flow, a missing payload yields a response whose mobile, card id, verification
     * token and name are all empty.
     */
    fun transform(apiResponse: ApiSendOtpResponse): SendOtpResponse {
        val response = SendOtpResponse()

        response.mobile = apiResponse.payload?.mobile ?: ""
        response.cardId = apiResponse.payload?.cardId ?: ""
        response.verificationToken = apiResponse.payload?.verificationToken ?: ""
        response.name = apiResponse.payload?.name ?: ""

        return response
    }

    fun transform(apiResponse: ApiSendEmailOtpResponse, inputEmail: String): SendEmailOtpResponse {
        val response = SendEmailOtpResponse()
        response.name = apiResponse.payload?.name ?: ""
        // The payload's email goes into maskedEmail, while email is set below from the caller's
        // inputEmail argument.
        response.maskedEmail = apiResponse.payload?.email ?: ""
        response.otpId = apiResponse.payload?.otpId ?: ""
        response.email = inputEmail

        return response
    }
}
