package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiRewardsResponse
import gr.valdato.kmmsharedmodule.db.models.RewardsWrapper
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiRewardClaimResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.db.services.KmmLocalServices
import java.util.ArrayList
import org.koin.core.component.inject

/**
 * Remote calls go through performApiRequest and local reads and writes through the list
 * transaction helpers of KmmBaseRepository, so every method returns a KmmResult instead of
 * throwing.
 */
class RewardsRepository : KmmBaseRepository() {

    /**
     * Both services are resolved lazily through Koin, so they must be registered before the first
     * call that touches them.
     */
    private val apiService: KmmApiServices by inject()
    private val localService: KmmLocalServices by inject()

    private suspend fun getAllLocal(): KmmResult<List<RewardModel>> {
        return performGetListTransaction { localService.rewardsLocalServices().getAll() }
    }

    /**
     * Takes an ArrayList because that is the type of the rewards field in the API response passed
     * in by getRewards.
     */
    private suspend fun saveAll(rewards: ArrayList<RewardModel>): KmmResult<List<RewardModel>> {
        return performWriteListTransaction { localService.rewardsLocalServices().save(rewards) }
    }

    /**
     * Claims a reward for a user using the provided reward ID, token, GUID, MSISDN, and order ID. This method interacts with the remote API service to perform the reward claim operation.
     *
     * @param rewardId The ID of the reward to be claimed.
     * @param jwt      The authentication token of the user.
     * @param guid     The unique GUID of the user.
     * @param msisdn   The mobile number associated with the user.
     * @param orderId  The order ID for the reward claim operation.
     * @return [KmmResult] containing a [KmmBaseResponse] that includes the result of the reward claim operation.
     */
    suspend fun claim(
        rewardId : String?,
        jwt : String?,
        guid : String?,
        msisdn: String?,
        orderId : String?
    ): KmmResult<KmmBaseResponse<ApiRewardClaimResponse, ApiEmptyData, EntityModel>> =
        performApiRequest<ApiRewardClaimResponse, ApiEmptyData, EntityModel> { apiService.rewardsService().claim(rewardId, jwt, guid, msisdn, orderId) }

    /**
     * Retrieves a list of rewards from the remote API.
     *
     * This suspending function sends a request to the remote API to retrieve a list of available rewards.
     * If the request is successful, the obtained rewards are saved locally.
     * If the request fails, the locally stored rewards are returned.
     *
     * @return A [KmmResult] containing a [List] of [RewardModel] instances representing the retrieved rewards.
     */
    suspend fun getRewards(): KmmResult<List<RewardModel>> {
        val result = performApiRequest<ApiRewardsResponse, ApiEmptyData, RewardsWrapper> { apiService.rewardsService().getRewards() }

        // A failed remote call falls back to the local store rather than returning the error, so
        // callers get the last saved rewards and cannot tell them from a fresh list. A successful
        // call returns the result of the save, not the API list itself, so a write failure
        // surfaces as an error even though the request succeeded.
        return when (result) {
            is KmmResult.Success -> saveAll(result.data.entity.rewards)
            is KmmResult.Error -> getAllLocal()
        }
    }
}
