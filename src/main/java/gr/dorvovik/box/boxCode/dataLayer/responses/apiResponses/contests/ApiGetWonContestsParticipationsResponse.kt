/*
 * Holds the response listing won contest participations. It reuses the same participation model as
 * the other contest responses, and both the payload and the list are nullable.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiContestParticipationModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetWonContestsParticipationsResponse : ApiBaseResponse() {
    var payload: ApiGetWonContestsParticipationsPayload? = null

    class ApiGetWonContestsParticipationsPayload {
        var wonContestParticipantsWithContest: ArrayList<ApiContestParticipationModel>? = null
    }
}
