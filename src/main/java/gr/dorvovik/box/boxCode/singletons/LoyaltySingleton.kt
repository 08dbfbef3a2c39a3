/*
 * Holds the current user's loyalty state: the last UserLoyaltyModel, rewards, and campaign lookups
 * read from CampaignRepository.response. Setting userLoyaltyModel records a time stamp.
 * getUserPoints uses that stamp to reuse cached points for five minutes before refreshing through
 * LoginManager's profile fetch. Guests instead get their points from the local guest model. The
 * companion's reset deletes guest data and swaps in a fresh shared instance.
 */
package gr.dorvovik.box.boxCode.singletons

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.GuestUserLoyaltyModelExt
import gr.dorvovik.box.boxCode.dataLayer.repositories.CampaignRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CampaignsResponse
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum

import java.util.Date

import org.joda.time.DateTime

class LoyaltySingleton {
    private var timestamp: Long? = null

    /**
     * True when nothing has been stored yet, or when at least 300000 ms have passed since the last
     * store; for example, a stamp of 1000000 first refreshes at 1300000.
     */
    private fun shouldRefreshLoyalty(): Boolean {
        if (timestamp == null) {
            return true
        }
        // Date().time and DateTime.now().millis are both epoch milliseconds, so they can be
        // compared directly.
        return Date().time >= timestamp!! + 1000 * 60 * 5
    }

    /**
     * Yields 0 when the campaign is missing or has no positive points, because getCampaign filters
     * those out.
     */
    fun pointsForFirstOrderWithCard(): Int =
        getCampaign(KmmCampaignEventNamesEnum.FirstOrderWithCard)?.marketPlacePointsAmount ?: 0

    var rewards: ArrayList<RewardModel> = arrayListOf()

    var userLoyaltyModel: UserLoyaltyModel? = null
        set(value) {
            field = value
            timestamp = DateTime.now().millis
        }

    val latestKnownUserPoints: Int
        get() = userLoyaltyModel?.remainingPoints ?: 0

    private val guestUserPoints: Int
        get() = GuestUserLoyaltyModelExt.getTotalRewardPoints()

    private val response: CampaignsResponse?
        get() = CampaignRepository.response

    fun getUserPoints(forced: Boolean = false, points: ((points: Int) -> Unit)) {
            if (UserSingleton.sharedInstance.userHasLoggedId()) {
                if (forced || shouldRefreshLoyalty()) {
                    // Ignores the callback's arguments and reads userLoyaltyModel once the profile
                    // call answers, reporting 0 if it is still null.
                    LoginManager.sharedInstance.getBoxProfile { _, _, _ ->
                        points(userLoyaltyModel?.remainingPoints ?: 0)
                    }
                } else {
                    points(userLoyaltyModel?.remainingPoints ?: 0)
                }
            } else {
                points(guestUserPoints)
            }

    }

    /**
     * Returns the points awarded, or 0 when there is no response or no campaign with that name.
     * Logged-in users get the campaign amount without it being stored here. Guests get whatever
     * addRewardPoints returns. Zero-point campaigns are not filtered out here.
     */
    fun addUserPoints(campaignName: KmmCampaignEventNamesEnum): Int {
        response?.getCampaignsDictionary()?.get(campaignName.value)?.let {
            val campaignPoints = it.marketPlacePointsAmount
            if (!UserSingleton.sharedInstance.userHasLoggedId())
                return GuestUserLoyaltyModelExt.addRewardPoints(campaignName, campaignPoints)
            return campaignPoints
        }
        return 0
    }

    fun getCampaign(eventName: KmmCampaignEventNamesEnum): LoyaltyCampaignModel? {
        return response?.getCampaignsDictionary()?.get(eventName.value)?.let {
            // Campaigns with zero or negative points count as absent.
            if (it.marketPlacePointsAmount > 0) it else null
        }
    }

    suspend fun getLoyaltyCampaigns(): NetworkResult<ArrayList<LoyaltyCampaignModel>> =
        CampaignRepository.getRemoteCampaigns()

    /**
     * Forces the next getUserPoints call to refresh from the profile.
     */
    fun resetTimestamp() {
        timestamp = null
    }

    companion object {
        // called as LoyaltySingleton.getSharedInstance()
        @JvmName("sharedInstanceOf")
        fun getSharedInstance(): LoyaltySingleton = sharedInstance

        /**
         * Mutable so that reset can replace it; any reference taken earlier still points to the
         * old object.
         */
        var sharedInstance: LoyaltySingleton = LoyaltySingleton()

        fun reset() {
            GuestUserLoyaltyModelExt.deleteAll()
            sharedInstance = LoyaltySingleton()
        }
    }
}
