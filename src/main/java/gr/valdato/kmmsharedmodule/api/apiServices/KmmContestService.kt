/*
 * Declares suspend calls that fetch the contest list and contest participations, both wrapped in
 * KmmApiBaseResponse with ApiEmptyData as the second type argument.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiContestsParticipationsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiContestsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

interface KmmContestService {
    suspend fun getContests(): KmmApiBaseResponse<ApiContestsResponse, ApiEmptyData>
    suspend fun getParticipations(): KmmApiBaseResponse<ApiContestsParticipationsResponse, ApiEmptyData>
}
