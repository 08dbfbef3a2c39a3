/*
 * Reads and replaces the stored chains in RealmHelper's realm. It returns either the whole list in
 * position order or one chain by its chainKey, both as detached copies. store swaps the table in
 * one transaction. Failures are logged as non-fatal and rethrown.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.ChainModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.Sort

object ChainsDatabase {

    /**
     * Every chain, in position order, detached from the realm.
     */
    fun getAllChains(): ArrayList<ChainModel> {
        val realm = RealmHelper.sharedInstance.realm
        try {
            val results = RealmQueryBuilder(realm, ChainModel::class).build().sort("position", Sort.ASCENDING).find()
            return ArrayList(results.copyFromRealm())
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Null when no chain has this chainKey; if several match, the first one found is returned.
     */
    fun getByKey(chainKey: String): ChainModel? {
        val realm = RealmHelper.sharedInstance.realm
        try {
            return RealmQueryBuilder(realm, ChainModel::class)
                .query("chainKey", RealmQueryOperation.EQUALS, chainKey)
                .findFirst()
                ?.copyFromRealm()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Replaces the stored chains with [chains].
     */
    fun store(chains: List<ChainModel>) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            // Delete then insert in one write, so chains missing from the new list go away, and a
            // failure keeps the old ones.
            realm.writeBlocking {
                delete(ChainModel::class)
                copyToRealmOrUpdate(chains)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
