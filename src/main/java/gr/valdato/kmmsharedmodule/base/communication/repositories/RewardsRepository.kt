/*
 * Keeps a local store of rewards in step with the remote API and forwards reward claims.
 * getRewards calls the API; on success it writes the returned list locally and returns the write's
 * result, and on an API error it returns the stored list. Both services are obtained through Koin
 * injection.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiRewardClaimResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardsWrapper
import gr.valdato.kmmsharedmodule.base.db.services.KmmLocalServices

import org.koin.core.component.inject

class RewardsRepository : KmmBaseRepository() {
    private val apiService: KmmApiServices by inject()
    private val localService: KmmLocalServices by inject()

    private suspend fun getAllLocal(): KmmResult<ArrayList<RewardModel>> {
        return performGetListTransaction({
            localService.rewardsLocalServices().getAll()
        })
    }

    private suspend fun saveAll(rewards: ArrayList<RewardModel>): KmmResult<ArrayList<RewardModel>> {
        return performWriteListTransaction({
            localService.rewardsLocalServices().save(rewards)
        })
    }

    suspend fun claim(
        rewardId: String,
        jwt: String,
        guid: String,
        msisdn: String,
        orderId: String,
    ): KmmResult<KmmBaseResponse<ApiRewardClaimResponse, ApiEmptyData, EntityModel>> {
        // Claims go straight to the API and touch no local data, so the stored rewards stay
        // unchanged until the next getRewards.
        return performApiRequest({
            apiService.rewardsService().claim(
                rewardId = rewardId,
                jwt = jwt,
                guid = guid,
                msisdn = msisdn,
                orderId = orderId,
            )
        })
    }

    // Fetches rewards from the API and caches them; falls back to the local copy on error.
    suspend fun getRewards(): KmmResult<ArrayList<RewardModel>> {
        val result = performApiRequest({
            apiService.rewardsService().getRewards()
        })
        return when (result) {
            is KmmResult.Success -> {
                // The cast is unconditional, so success here requires the response entity to be a
                // RewardsWrapper.
                val rewards = (result.data.entity as RewardsWrapper).rewards
                // The caller receives the write transaction's result, so the outcome depends on
                // the save and not only on the fetch.
                saveAll(rewards)
            }

            is KmmResult.Error -> getAllLocal()
        }
    }
}
