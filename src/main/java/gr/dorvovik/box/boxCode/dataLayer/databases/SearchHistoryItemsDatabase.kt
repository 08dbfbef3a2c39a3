/*
 * Keeps a short search history in the shared Realm database. store writes the text with the
 * current time, then trims the history to the five newest entries using getAllItems, which returns
 * newest first, and deleteById. Most methods take the realm from RealmHelper's shared instance,
 * log failures as non-fatal and rethrow them; deleteAll(MutableRealm) instead works inside a
 * transaction its caller already holds.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.realm.executeSafeTransaction
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.SearchHistoryItemModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.query.Sort
import timber.log.Timber

object SearchHistoryItemsDatabase {
    fun store(text: String) {
        // Empty text is dropped before any database work, so no blank entry is ever recorded.
        if (text.isEmpty()) return
        val realm = RealmHelper.Companion.sharedInstance.realm
        try {
            val item = SearchHistoryItemModel()
            item.searchText = text
            item.timestamp = System.currentTimeMillis()

            // The item is upserted in its own transaction before trimming starts, so it counts
            // toward the five kept.
            realm.executeSafeTransaction { it.copyToRealmOrUpdate(item) }

            try {
                //Leave it safe
                val oldItems = getAllItems().takeLast(getAllItems().size - 5)
                // getAllItems is newest first, so takeLast(size - 5) selects everything past the
                // five newest; for example, 7 items give takeLast(2), the two oldest. With fewer
                // than five items the count is negative, takeLast throws, and the inner catch only
                // logs it.
                oldItems.forEach {
                    // Each deletion runs in its own blocking write, matched by search text.
                    deleteById(it.searchText)
                }

            } catch (e: Exception) {
                Timber.e(e)
            }
        } catch (e: java.lang.Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun getAllItems(): MutableList<SearchHistoryItemModel> {
        val realm = RealmHelper.Companion.sharedInstance.realm
        try {
            val query =
                RealmQueryBuilder(realm, SearchHistoryItemModel::class).build().sort("timestamp", Sort.DESCENDING).find()
            // copyFromRealm returns unmanaged copies, so callers can keep and edit them outside a
            // write transaction.
            return realm.copyFromRealm(query).toMutableList()
        } catch (e: java.lang.Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun deleteAll() {
        val realm = RealmHelper.Companion.sharedInstance.realm
        try {
            realm.executeSafeTransaction { mutableRealm ->
                mutableRealm.delete(SearchHistoryItemModel::class)
            }
        } catch (e: java.lang.Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Does no logging or rethrowing; exceptions go straight to the enclosing transaction.
     */
    fun deleteAll(realm:MutableRealm) {
        realm.delete(SearchHistoryItemModel::class)
    }

    private fun deleteById(text:String) {
        val realm = RealmHelper.Companion.sharedInstance.realm
        try {
            realm.writeBlocking {
                // The lookup runs on this write's MutableRealm, so a missing match simply deletes
                // nothing.
                val itemToDelete = getById(text,this)
                itemToDelete?.let { delete(it) }
            }
        } catch (e: java.lang.Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }


    private fun getById(id: String, mutableRealm: MutableRealm): SearchHistoryItemModel? {
        return RealmQueryBuilder(mutableRealm, SearchHistoryItemModel::class)
            .query("searchText", RealmQueryOperation.EQUALS, id)
            .findFirst()
    }
}
