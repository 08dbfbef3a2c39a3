/*
 * Holds the response for one contest participation: the payload wraps a single participant model.
 * The payload and the participant are both nullable, so callers must check each level.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiContestParticipationModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetContestParticipationResponse : ApiBaseResponse() {
    var payload: ApiGetContestParticipationPayload? = null

    class ApiGetContestParticipationPayload {
        var participant: ApiContestParticipationModel? = null
    }
}
