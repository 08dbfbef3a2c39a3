/*
 * Login OTP verification response whose six fields are all nullable and start null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

import java.util.ArrayList

class VerifyMsisdnLoginOtpResponse : BaseResponse(){
    var ban: Boolean? = null
    var hasOrdered: Boolean? = null
    var mainDorvovikAssetSegment: String? = null
    var requiresMSISDNVerification: Boolean? = null
    /**
     * A list, unlike the single main segment string above.
     */
    var segments: ArrayList<String>? = null
    var verifiedMSISDN: String? = null
}
