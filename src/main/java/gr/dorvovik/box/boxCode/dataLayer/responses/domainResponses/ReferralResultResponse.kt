/*
 * Response with a referral code that may be absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

class ReferralResultResponse : BaseResponse(){

    var referralCode: String? = null

    /**
     * False for a null or empty code.
     */
    fun isValidCode() = !referralCode.isNullOrEmpty()

}
