/*
 * Reads and replaces the stored list of tastes in the shared realm. Both readers sort tastes by
 * position, ascending. getForFilters leaves out tastes flagged as hidden from filters. Each reader
 * returns unmanaged copies when it can. Every failure on the realm is logged as a non-fatal issue
 * and rethrown to the caller.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.Sort
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

object TastesDatabase {
    fun getAll(): ArrayList<TasteModel> {
        val realm = RealmHelper.sharedInstance.realm
        try {
            val results =
                RealmQueryBuilder(realm, TasteModel::class)
                    .build()
                    .sort("position", Sort.ASCENDING)
                    .find()
            // Fall back to the managed results when they cannot be copied
            return try {
                // Copies are unmanaged objects, so the caller can hold and change them without a
                // write transaction.
                ArrayList(results.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(results)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun getForFilters(): ArrayList<TasteModel> {
        val realm = RealmHelper.sharedInstance.realm
        try {
            val results =
                RealmQueryBuilder(realm, TasteModel::class)
                    .query("isHiddenFromFilters", RealmQueryOperation.EQUALS, false)
                    .build()
                    .sort("position", Sort.ASCENDING)
                    .find()
            // Fall back to the managed results when they cannot be copied
            return try {
                ArrayList(results.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(results)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Replaces the stored tastes with [tastes].
     */
    fun store(tastes: List<TasteModel>) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.writeBlocking {
                // Deleting first, inside the same write, removes tastes that are missing from the
                // new list, so the new list replaces the old one as a whole.
                delete(TasteModel::class)
                copyToRealmOrUpdate(tastes)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
