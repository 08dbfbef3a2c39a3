/*
 * Converts the contest API responses into domain responses through four transform overloads,
 * chosen by the argument's type. Each one creates an empty result, copies the shared base fields
 * with BaseResponseTransformer.populate, and then converts the payload's entries through
 * ContestsTransformer. A missing payload or list leaves the result with only the base fields set.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiConfirmPrizeResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiGetContestParticipationResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiGetContestsParticipationsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiGetWonContestsParticipationsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.ConfirmPrizeResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.GetContestParticipationResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.GetContestsParticipationsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ContestsTransformer

class ContestsResponsesTransformer {

    companion object {
        /**
         * Collects the participations of active contests into result.participations, with one
         * ContestsTransformer call per entry.
         */
        fun transform(apiResponse: ApiGetContestsParticipationsResponse): GetContestsParticipationsResponse {
            val result = GetContestsParticipationsResponse()
            BaseResponseTransformer.populate(result, apiResponse)
            apiResponse.payload?.let { payload ->
                payload.participantsForActiveContests?.let {
                    for (participation in it) {
                        // Entries for which ContestsTransformer returns null are skipped, so the
                        // list can be shorter than the API list. For example, three entries with
                        // one null give two participations.
                        ContestsTransformer.transform(participation)?.let { contestParticipation ->
                            result.participations.add(contestParticipation)
                        }
                    }
                }
            }
            return result
        }

        /**
         * Follows the same flow as the active-contests overload but reads
         * wonContestParticipantsWithContest. It returns the same GetContestsParticipationsResponse
         * type, so callers cannot tell won from active participations by type.
         */
        fun transform(apiResponse: ApiGetWonContestsParticipationsResponse): GetContestsParticipationsResponse {
            val result = GetContestsParticipationsResponse()
            BaseResponseTransformer.populate(result, apiResponse)
            apiResponse.payload?.let { payload ->
                payload.wonContestParticipantsWithContest?.let {
                    for (participation in it) {
                        ContestsTransformer.transform(participation)?.let { contestParticipation ->
                            result.participations.add(contestParticipation)
                        }
                    }
                }
            }
            return result
        }

        fun transform(apiResponse: ApiGetContestParticipationResponse): GetContestParticipationResponse {
            val result = GetContestParticipationResponse()
            BaseResponseTransformer.populate(result, apiResponse)
            // Only a present participant is converted; otherwise participation is never assigned.
            apiResponse.payload?.let {
                it.participant?.let { participant ->
                    result.participation = ContestsTransformer.transform(participant)
                }
            }
            return result
        }

        /**
         * Uses the same pattern for a prize confirmation: only a present prize is converted and
         * stored on result.prize.
         */
        fun transform(apiResponse: ApiConfirmPrizeResponse): ConfirmPrizeResponse {
            val result = ConfirmPrizeResponse()
            BaseResponseTransformer.populate(result, apiResponse)
            apiResponse.payload?.let {
                it.prize?.let { prize ->
                    result.prize = ContestsTransformer.transform(prize)
                }
            }
            return result
        }
    }

}
