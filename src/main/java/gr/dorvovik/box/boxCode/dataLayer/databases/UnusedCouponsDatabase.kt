/*
 * Adds, lists and removes unused coupon records in the shared Realm, each record holding a coupon
 * id and a type. Every public method takes the realm from RealmHelper.sharedInstance, logs any
 * exception as non-fatal under "useRealm" and then rethrows it, so callers still see the failure.
 * Writes run inside writeBlocking, and getById is only called from within such a block because it
 * needs a MutableRealm.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.UnusedCouponModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import gr.valdato.kmmsharedmodule.utils.getOrEmpty

import io.realm.kotlin.MutableRealm

object UnusedCouponsDatabase {

    /**
     * Returns the first record whose id matches, or null if none does; it uses the write block's
     * MutableRealm so that the match can be deleted in the same transaction.
     */
    private fun getById(id: String, realm: MutableRealm): UnusedCouponModel? =
        RealmQueryBuilder(realm, UnusedCouponModel::class)
            .query("id", RealmQueryOperation.EQUALS, id)
            .findFirst()

    fun deleteModel(id: String?) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.writeBlocking {
                // A null id goes through getOrEmpty before the query, and when no record matches,
                // nothing is deleted and the write still completes.
                getById(id.getOrEmpty(), this)?.let { delete(it) }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun getAllCoupons(): ArrayList<UnusedCouponModel> {
        val realm = RealmHelper.sharedInstance.realm
        try {
            val results = RealmQueryBuilder(realm, UnusedCouponModel::class).findAll()
            // copyFromRealm returns unmanaged copies, so the list can be read outside the realm;
            // an empty table gives an empty list.
            return ArrayList(realm.copyFromRealm(results))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun save(couponId: String, type: String) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.writeBlocking {
                val couponModel = UnusedCouponModel()
                couponModel.id = couponId
                couponModel.type = type

                copyToRealmOrUpdate(couponModel)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
