/*
 * Declares the suspend contest operations, listing contests and listing participations, each
 * wrapped in KmmApiBaseResponse with ApiEmptyData as the error type.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiContestsParticipationsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiContestsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

interface KmmContestService {
    suspend fun getContests(): KmmApiBaseResponse<ApiContestsResponse, ApiEmptyData>
    /**
     * Participations come back in their own response type, separate from the contest list.
     */
    suspend fun getParticipations(): KmmApiBaseResponse<ApiContestsParticipationsResponse, ApiEmptyData>
}
