/*
 * Reads and writes LoyaltyCampaignModel records in the Realm from RealmHelper.sharedInstance.
 * Reads hand back copies made with copyFromRealm, so callers get plain objects instead of live
 * Realm ones. Any exception from a query or a transaction is logged as non-fatal under "useRealm"
 * and then rethrown.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.realm.executeSafeTransaction
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst

import timber.log.Timber

object CampaignDatabase {
    fun getByEvent(event: String): LoyaltyCampaignModel? {
        // Returns a copy of the first campaign whose event equals the argument, or null when none
        // matches.
        val realm = RealmHelper.sharedInstance.realm; return try {
            RealmQueryBuilder(realm, LoyaltyCampaignModel::class)
                .query("event", RealmQueryOperation.EQUALS, event)
                .findFirst()?.run { realm.copyFromRealm(this) }

        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e); throw e
        }
    }

    fun getEnabledCampaigns(): ArrayList<LoyaltyCampaignModel> {
        val realm = RealmHelper.sharedInstance.realm; return try {
            RealmQueryBuilder(realm, LoyaltyCampaignModel::class)
                .query("enabled", RealmQueryOperation.EQUALS, true)
                .findAll().run {
                    // An empty result skips copyFromRealm and returns a new empty list.
                    if (!this.isEmpty()) ArrayList(realm.copyFromRealm(this)) else arrayListOf()
                }

        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e); throw e
        }
    }

    fun store(campaigns: ArrayList<LoyaltyCampaignModel>?) {
        // A null list returns before any transaction is opened.
        if (campaigns == null) return
        val realm = RealmHelper.sharedInstance.realm; return try {
            realm.executeSafeTransaction { mutableRealm ->
                try {
                    mutableRealm.copyToRealmOrUpdate(campaigns)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e); throw e
        }
    }
}
