/*
 * Fetches contest data over HTTP with Ktor. Each call sends a GET to a path built by
 * RestClient.constructBaseURL and decodes the body into KmmApiBaseResponse, sharing the injected
 * client and needing no call order.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.RestClient
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiContestsParticipationsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiContestsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class KmmContestServiceImpl(private val client: HttpClient): KmmContestService{
    /**
     * The declared return type decides what body() decodes into, so editing it changes parsing.
     */
    override suspend fun getContests(): KmmApiBaseResponse<ApiContestsResponse, ApiEmptyData> =
        client.get(RestClient.constructBaseURL("api/contests")).body()

    /**
     * Same pattern against the contest-participants path.
     */
    override suspend fun getParticipations(): KmmApiBaseResponse<ApiContestsParticipationsResponse, ApiEmptyData>  =
        client.get(RestClient.constructBaseURL("api/contest-participants")).body()
}
