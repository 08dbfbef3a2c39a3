/*
 * Calls the rewards endpoints through the injected Ktor HttpClient. One POST claims a reward and
 * one GET lists the rewards. Both build their address with RestClient.constructBaseURL and decode
 * the reply into KmmApiBaseResponse, with ApiEmptyData as its second type argument.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.RestClient
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiRewardClaimRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiRewardClaimResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiRewardsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url

class KmmRewardsServiceImpl(
    private val client: HttpClient
) : KmmRewardsService {
    override suspend fun claim(
        rewardId : String?,
        jwt : String?,
        guid : String?,
        msisdn : String?,
        orderId : String?
    ) = client.post {
        url("${RestClient.constructBaseURL("api/rewards/claim")}")
        // rewardId goes into the request as its reward field, while the other four values keep
        // their names.
        setBody(
            ApiRewardClaimRequest(
                reward = rewardId,
                jwt = jwt,
                guid = guid,
                msisdn = msisdn,
                orderId = orderId
            )
        )
    }.body<KmmApiBaseResponse<ApiRewardClaimResponse, ApiEmptyData>>()

    override suspend fun getRewards() = client.get {
        url("${RestClient.constructBaseURL("api/rewards")}")
        // includeSegments is always sent as true, so every list request asks for segments.
        parameter("includeSegments", true)
    }.body<KmmApiBaseResponse<ApiRewardsResponse, ApiEmptyData>>()
}
