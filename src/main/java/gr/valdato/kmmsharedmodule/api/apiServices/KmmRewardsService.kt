/*
 * Declares the rewards calls: one fetches the rewards and one claims a reward. Each returns a
 * KmmApiBaseResponse with ApiEmptyData as its second type.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiRewardClaimResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiRewardsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

interface KmmRewardsService {
    suspend fun getRewards(): KmmApiBaseResponse<ApiRewardsResponse, ApiEmptyData>
    /**
     * All five claim arguments are nullable, so an implementation must accept null for any of
     * them.
     */
    suspend fun claim(
        rewardId: String?,
        jwt: String?,
        guid: String?,
        msisdn: String?,
        orderId: String?
    ) : KmmApiBaseResponse<ApiRewardClaimResponse, ApiEmptyData>
}
