/*
 * Persists loyalty rewards in Realm and reads back only those stored with enabled true, as
 * detached copies; store also hands the incoming list to LoyaltySingleton before writing it.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.realm.executeSafeTransaction
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import timber.log.Timber

object RewardsDatabase {
    fun getLocalRewards(): ArrayList<RewardModel> {
        val realm = RealmHelper.sharedInstance.realm
        try {
            val rewardList = realm.copyFromRealm(
                RealmQueryBuilder(realm, RewardModel::class)
                    .query("enabled", RealmQueryOperation.EQUALS, true).findAll()
            )

            return ArrayList(rewardList)
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun store(rewards: ArrayList<RewardModel>) {
        // An empty list returns at once, leaving both the singleton and the stored rewards
        // unchanged.
        if (rewards.isEmpty()) return

        // The singleton gets the new list before the write, so it holds that list even if
        // persisting fails.
        LoyaltySingleton.sharedInstance.rewards = rewards

        val realm = RealmHelper.sharedInstance.realm

        try {
            realm.executeSafeTransaction {
                // Delete and insert errors are caught here and only logged with Timber, so they
                // never reach the outer catch and are not rethrown.
                try {
                    it.delete(RewardModel::class)
                    it.copyToRealmOrUpdate(rewards)
                } catch (throwable: java.lang.Exception) {
                    Timber.e(throwable)
                }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
