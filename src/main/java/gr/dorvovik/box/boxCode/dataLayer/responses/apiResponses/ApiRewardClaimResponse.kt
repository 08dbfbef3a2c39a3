/*
 * Holds a claimed reward and an optional success message in a nullable payload, where reward
 * starts as a new empty object rather than null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiClaimRewardResponse
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiRewardClaimResponse : ApiBaseResponse() {

    class ApiRewardClaimModelPayload {
        val reward: ApiClaimRewardResponse = ApiClaimRewardResponse()
        val successMessage: String? = null
    }

    var payload: ApiRewardClaimModelPayload? = null
}
