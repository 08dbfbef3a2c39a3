/*
 * Fetches contest data over HTTP with an injected Ktor HttpClient. Each method builds an absolute
 * URL from a relative path through RestClient.constructBaseURL, issues a GET, and deserializes the
 * body into KmmApiBaseResponse. No request parameters or headers are added here, so anything such
 * as authentication has to come from the client's own configuration.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.RestClient
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiContestsParticipationsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiContestsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class KmmContestServiceImpl(private val client: HttpClient) : KmmContestService {

    override suspend fun getContests(): KmmApiBaseResponse<ApiContestsResponse, ApiEmptyData> {
        val url = RestClient.constructBaseURL("api/contests")

        // body() takes its target type from the declared return type; a payload that cannot be
        // read as that type makes the call throw rather than return.
        return client.get(url).body()
    }

    override suspend fun getParticipations(): KmmApiBaseResponse<ApiContestsParticipationsResponse, ApiEmptyData> {
        val url = RestClient.constructBaseURL("api/contest-participants")

        return client.get(url).body()
    }

}
