/*
 * Mock of KmmRewardsService that answers both calls from memory without any network access. Each
 * call builds a fresh response object, so results never share state between calls.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiClaimRewardResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiRewardClaimResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiRewardsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

internal class KmmRewardsServiceMockImpl : KmmRewardsService {

    /**
     * Returns an empty reward list, so screens built on it show no rewards.
     */
    override suspend fun getRewards(): KmmApiBaseResponse<ApiRewardsResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiRewardsResponse(rewards = mutableListOf()),
            meta = ApiEmptyData()
        )
    }

    override suspend fun claim(
        rewardId: String?,
        jwt: String?,
        guid: String?,
        msisdn: String?,
        orderId: String?
    ): KmmApiBaseResponse<ApiRewardClaimResponse, ApiEmptyData> {
        // All five arguments are ignored; the claimed reward is an ApiClaimRewardResponse built
        // with its default constructor values.
        return KmmApiBaseResponse(
            data = ApiRewardClaimResponse(
                reward = ApiClaimRewardResponse()
            ),
            meta = ApiEmptyData()
        )
    }
}
