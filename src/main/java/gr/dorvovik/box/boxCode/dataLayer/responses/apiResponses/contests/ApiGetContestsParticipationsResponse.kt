/*
 * Holds the response listing participations in active contests, one ApiContestParticipationModel
 * each. The list sits inside a nullable payload and may itself be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiContestParticipationModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetContestsParticipationsResponse : ApiBaseResponse() {
    var payload: ApiGetContestsParticipationsPayload? = null

    class ApiGetContestsParticipationsPayload {
        var participantsForActiveContests: ArrayList<ApiContestParticipationModel>? = null
    }
}
