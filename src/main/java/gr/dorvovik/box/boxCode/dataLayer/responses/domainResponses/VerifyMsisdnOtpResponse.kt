/*
 * OTP verification response with an msisdn and a status, both nullable and starting null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

class VerifyMsisdnOtpResponse : BaseResponse(){
    var msisdn: String? = null
    var status: String? = null
}
