/*
 * Referral response that nests the code under payload and then userReferral; each level is
 * nullable, so readers must null-check every step.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiCheckReferralResponse() : ApiBaseResponse() {
    var payload: ApiUserReferralPayload? = null

    class ApiUserReferralPayload {

        var userReferral: UserReferral? = null
            private set
    }

    class UserReferral {
        var referralCode: String? = null
            private set
    }
}
