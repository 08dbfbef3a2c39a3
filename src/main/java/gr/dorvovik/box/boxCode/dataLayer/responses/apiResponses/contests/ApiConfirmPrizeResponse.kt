/*
 * Holds the response to confirming a contest prize: the payload carries the confirmed prize model,
 * and both the payload and the prize may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiContestPrizeModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiConfirmPrizeResponse : ApiBaseResponse() {
    var payload: ApiConfirmPrizePayload? = null

    class ApiConfirmPrizePayload {
        var prize: ApiContestPrizeModel? = null
    }
}
