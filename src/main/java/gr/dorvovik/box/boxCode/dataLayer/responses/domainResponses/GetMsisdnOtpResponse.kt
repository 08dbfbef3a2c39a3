/*
 * Holds the result of requesting an MSISDN OTP: an expiry number and a status, both nullable.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

class GetMsisdnOtpResponse : BaseResponse() {
    var expires: Int? = null
    var status: String? = null
}
