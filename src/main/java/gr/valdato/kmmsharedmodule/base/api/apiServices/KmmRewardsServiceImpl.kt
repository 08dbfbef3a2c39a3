/*
 * Network implementation of KmmRewardsService that sends each call as one HTTP request through the
 * injected Ktor client. URLs are built by RestClient.constructBaseURL, and each reply is decoded
 * into KmmApiBaseResponse by body().
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.RestClient
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiRewardClaimRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiRewardClaimResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiRewardsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody

internal class KmmRewardsServiceImpl(private val client: HttpClient) : KmmRewardsService {

    override suspend fun getRewards(): KmmApiBaseResponse<ApiRewardsResponse, ApiEmptyData> {
        // Sends GET api/rewards; the block below adds the flag as a query string, giving a request
        // such as api/rewards?includeSegments=true.
        return client.get(RestClient.constructBaseURL("api/rewards")) {
            parameter("includeSegments", true)
        }.body()
    }

    override suspend fun claim(
        rewardId: String?,
        jwt: String?,
        guid: String?,
        msisdn: String?,
        orderId: String?
    ): KmmApiBaseResponse<ApiRewardClaimResponse, ApiEmptyData> {
        return client.post(RestClient.constructBaseURL("api/rewards/claim")) {
            // The five arguments are copied in order into ApiRewardClaimRequest and sent as the
            // POST body; turning it into JSON relies on the client's content negotiation, since no
            // content type is set here.
            setBody(ApiRewardClaimRequest(rewardId, jwt, guid, msisdn, orderId))
        }.body()
    }
}
