/*
 * Serves the reward list either from the local rewards database or from the web service, and sends
 * reward claims. All members live in a companion object, so the fetch timestamp is shared by every
 * caller. A successful remote fetch records the time and stores the rewards locally, and later
 * non-forced remote requests within the threshold are answered from that local copy. Claims report
 * through a callback that pairs a result kind with the claimed reward, a transport error or a
 * server error.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult.Error
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult.Success
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.RewardsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.requestModels.RewardClaimRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RewardClaimModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RewardClaimResponse
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import org.joda.time.DateTime

class RewardsRepository : Repository() {
    companion object {
        /**
         * Compared against DateTime millis, so the value is in milliseconds.
         */
        private val TIMESTAMP_THRESHOLD = 0x36EE80 //1 hour
        /**
         * Time in millis of the last successful remote fetch; starting at zero means the first
         * non-forced remote request always fetches.
         */
        var timestamp: Long = 0

        private fun getLocalRewards(): NetworkResult<ArrayList<RewardModel>> {
            val rewards = RewardsDatabase.getLocalRewards()
            // An empty database yields the default error rather than an empty success.
            return if (rewards.isNotEmpty())
                Success(rewards)
            else
                Error(ErrorWrapperModel.defaultError)
        }

        private suspend fun getRemoteRewards(): NetworkResult<ArrayList<RewardModel>> {
            when (val result = Webservices.getRewards()) {
                is Success -> {
                    // Only a successful fetch refreshes the timestamp and the local store; an
                    // error leaves both as they were, so the cache window is unchanged.
                    timestamp = DateTime.now().millis
                    RewardsDatabase.store(result.data.rewards)
                    return Success(result.data.rewards)
                }
                is Error -> {
                    return Error(result.error)
                }
            }
        }

        suspend fun getRewards(
            forced: Boolean = true,
            type: RepositoryType
        ): NetworkResult<ArrayList<RewardModel>> {
            when (type) {
                RepositoryType.Local -> return getLocalRewards()
                RepositoryType.Remote -> {
                    // forced defaults to true, so only callers passing false use the cache window;
                    // for example, after a fetch at 10:00, a non-forced call at 10:30 is under the
                    // hour threshold and gets local rewards, while one at 11:01 fetches again.
                    if (forced || DateTime.now().millis > timestamp + TIMESTAMP_THRESHOLD) {
                        return getRemoteRewards()
                    } else {
                        return getLocalRewards()
                    }
                }
                else -> return Error(ErrorWrapperModel.defaultError)
            }
        }

        fun claimReward(
            rewardId: String?,
            contactMobilePhone: String?,
            results: (RewardClaimModel?, RepositoryResult?, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit,
            fragment: BaseFragment? = null,
            activity: BaseActivity? = null
        ) {
            val rewardClaimRequest = RewardClaimRequest()
            rewardClaimRequest.reward = rewardId
            rewardClaimRequest.contactMobilePhone = contactMobilePhone
            // Consent is sent as true for every claim.
            rewardClaimRequest.userConsent = true
            Webservices.claimReward(rewardClaimRequest, object :
                BaseCallback<RewardClaimResponse, Throwable>() {
                // A transport failure wraps the throwable in the third callback slot with
                // RepositoryResult.Error.
                override fun onFailure(error: Throwable?) {
                    super.onFailure(error)
                    results.invoke(
                        null,
                        RepositoryResult.Error,
                        ErrorWrapperModel(error),
                        null)
                }

                override fun onResponse(response: RewardClaimResponse) {
                    super.onResponse(response)

                    // A response carrying an error field is a server-side rejection, reported in
                    // the fourth slot as ServerError; otherwise the claimed reward is passed with
                    // Remote.
                    if (response.error != null) {
                        results.invoke(
                            null,
                            RepositoryResult.ServerError,
                            null,
                            ErrorWrapperModel(response.error))
                    } else {
                        results.invoke(response.reward, RepositoryResult.Remote, null,
                            null)
                    }
                }
            })
        }

        fun hasRewards(): Boolean {
            // Checks the rewards held by LoyaltySingleton, not the local database filled by
            // getRemoteRewards.
            return LoyaltySingleton.getSharedInstance().rewards.size > 0
        }
    }
}
