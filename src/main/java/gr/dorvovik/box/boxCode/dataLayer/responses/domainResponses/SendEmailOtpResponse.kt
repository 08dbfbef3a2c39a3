/*
 * Response for sending an email OTP; all four fields start as empty strings, not null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

class SendEmailOtpResponse : BaseResponse() {
    var name = ""
    var otpId = ""
    var maskedEmail = ""
    var email = ""
}
