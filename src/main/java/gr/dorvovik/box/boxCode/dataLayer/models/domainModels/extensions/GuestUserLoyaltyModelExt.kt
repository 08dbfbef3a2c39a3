/*
 * Keeps one guest loyalty record, stored under a fixed id, that tracks points awarded per campaign
 * event. Each public call reads a detached copy through getModel, which creates and saves an empty
 * record on first use. The call then changes that copy in memory and writes the whole record back
 * through updateModel. All realm access goes through useRealm, which logs failures and rethrows
 * them.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.GuestUserLoyaltyModel
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm

object GuestUserLoyaltyModelExt {

    // Runs the action on the shared realm and logs any failure before rethrowing it
    private inline fun <T> useRealm(
        doAction: Realm.() -> T
    ): T {
        val realm = RealmHelper.sharedInstance.getRealm()
        try {
            return realm.doAction()
        }
        catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    private fun getModel(): GuestUserLoyaltyModel {
        return useRealm {
            val model: GuestUserLoyaltyModel? = RealmQueryBuilder(this, GuestUserLoyaltyModel::class)
                .query("id", RealmQueryOperation.EQUALS, "GuestUserLoyaltyModel")
                .findFirst()
                ?.copyFromRealm()
            if (model != null) return model
            val savedModel = GuestUserLoyaltyModel().apply { id = "GuestUserLoyaltyModel" }
            this@GuestUserLoyaltyModelExt.updateModel(savedModel)
            // This recursion runs once after the save, so the caller gets a detached copy of the
            // stored record rather than the unsaved instance.
            getModel()
        }
    }

    private fun updateModel(guestUserLoyaltyModel: GuestUserLoyaltyModel) {
        useRealm {
            writeBlocking {
                this.copyToRealmOrUpdate(guestUserLoyaltyModel)
            }
        }
    }

    fun addRewardPoints(campaignName: KmmCampaignEventNamesEnum, points: Int): Int {
        val model = getModel()
        val existingEvent = model.campaignsRewarded
            .firstOrNull { StringUtils.areEqual(it.event, campaignName.value) }
        if (existingEvent != null) {
            // An event that is already rewarded has its points replaced, not added to, so repeated
            // awards for one campaign don't stack.
            existingEvent.marketPlacePointsAmount = points
        } else {
            model.campaignsRewarded.add(
                LoyaltyCampaignModel().apply { update(campaignName.value, points) }
            )
        }
        updateModel(model)
        // Returns the new total across all events, not the points just set.
        return getTotalRewardPoints()
    }
    fun deleteAll(){
        this.updateModel(GuestUserLoyaltyModel())
    }

    fun getTotalRewardPoints(): Int {
        val campaigns = getModel()
        return if (campaigns.campaignsRewarded.isEmpty()) 0
        else { campaigns.campaignsRewarded
            .distinctBy { it.event }
            .sumOf { it.marketPlacePointsAmount } }
    }

    fun hasClaimedEvent(eventName: KmmCampaignEventNamesEnum): Boolean {
        return getModel().campaignsRewarded.firstOrNull {
            it.event == eventName.value
        } != null
    }
}
