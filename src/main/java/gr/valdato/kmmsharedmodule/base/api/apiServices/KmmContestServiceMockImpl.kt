/*
 * Returns canned contest responses without network access. Each call wraps a default-constructed
 * response and an ApiEmptyData error object, so callers receive whatever those constructors give
 * by default. The class is open, so a test can subclass it and override one method.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiContestsParticipationsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiContestsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

open class KmmContestServiceMockImpl : KmmContestService {

    override suspend fun getContests(): KmmApiBaseResponse<ApiContestsResponse, ApiEmptyData> {
        // A new response object is built on every call, so changes a caller makes to one result
        // never show up in the next.
        return KmmApiBaseResponse(
            response = ApiContestsResponse(),
            apiErrors = ApiEmptyData()
        )
    }

    override suspend fun getParticipations(): KmmApiBaseResponse<ApiContestsParticipationsResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            response = ApiContestsParticipationsResponse(),
            apiErrors = ApiEmptyData()
        )
    }

}
