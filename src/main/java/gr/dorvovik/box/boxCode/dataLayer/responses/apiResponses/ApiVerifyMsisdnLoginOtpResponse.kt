/*
 * Describes the response to verifying a login OTP. The payload wraps the updated user, whose
 * fields give the MSISDN verification state, the ban flag, whether the user has ordered, and the
 * user's segments. Every level is nullable, so readers must check each field for absence.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiVerifyMsisdnLoginOtpResponse : ApiBaseResponse() {
    var payload: ApiVerifyMsisdnLoginOtpPayload? = null

    class ApiVerifyMsisdnLoginOtpPayload {
        var updatedUser: ApiUpdatedUser? = null
    }

    /**
     * The user as the verification left it.
     */
    class ApiUpdatedUser {
        var requiresMSISDNVerification: Boolean? = null
        var verifiedMSISDN: String? = null
        var ban: Boolean? = null
        var hasOrdered: Boolean? = null
        var segments: ArrayList<String>? = null
        var mainDorvovikAssetSegment: String? = null
    }
}
