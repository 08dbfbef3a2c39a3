/*
 * Declares the rewards API: listing rewards and claiming one by id. Both calls suspend and return
 * KmmApiBaseResponse with empty metadata; the two classes below are the network and mock
 * implementations.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiRewardClaimResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiRewardsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

internal interface KmmRewardsService {

    suspend fun getRewards(): KmmApiBaseResponse<ApiRewardsResponse, ApiEmptyData>

    /**
     * Every parameter is nullable, so the contract itself requires none of them to be present
     * before a claim is sent.
     */
    suspend fun claim(
        rewardId: String?,
        jwt: String?,
        guid: String?,
        msisdn: String?,
        orderId: String?
    ): KmmApiBaseResponse<ApiRewardClaimResponse, ApiEmptyData>
}
