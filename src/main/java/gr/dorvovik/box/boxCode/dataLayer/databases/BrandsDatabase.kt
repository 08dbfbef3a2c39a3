/*
 * Reads and replaces the stored brand list in RealmHelper's realm, not the encrypted one. Lookups
 * by id, by cuisine and name, or of the whole list return copies detached from the realm. store
 * swaps the whole table in one transaction. Failures are logged as non-fatal and rethrown.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.Sort

object BrandsDatabase {

    /**
     * Every brand, in position order, detached from the realm.
     */
    fun getAllBrands(): ArrayList<BrandModel> {
        val realm = RealmHelper.sharedInstance.realm
        try {
            // Sorted by position, ascending, in the query itself, so the copied list keeps that
            // order.
            val results = RealmQueryBuilder(realm, BrandModel::class).build().sort("position", Sort.ASCENDING).find()
            return ArrayList(results.copyFromRealm())
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Matches the _id field; null when no brand has that id.
     */
    fun getBrandById(id: String): BrandModel? {
        val realm = RealmHelper.sharedInstance.realm
        try {
            return RealmQueryBuilder(realm, BrandModel::class)
                .query("_id", RealmQueryOperation.EQUALS, id)
                .findFirst()
                ?.copyFromRealm()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * The brand of the cuisine whose name matches [brandName], in any letter case.
     */
    fun getBrandByCuisineIdAndName(cuisineId: String, brandName: String): BrandModel? {
        val realm = RealmHelper.sharedInstance.realm
        try {
            // The cuisine filter runs in the query, but the name is compared in Kotlin with
            // equals(ignoreCase = true), so "PIZZA" finds a brand named "Pizza". The first match
            // in result order wins.
            return RealmQueryBuilder(realm, BrandModel::class)
                .query("cuisineId", RealmQueryOperation.EQUALS, cuisineId)
                .findAll()
                .firstOrNull { it.name.equals(brandName, ignoreCase = true) }
                ?.copyFromRealm()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Replaces the stored brands with [brands].
     */
    fun store(brands: List<BrandModel>) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            // Deleting first drops brands absent from the new list, and the shared transaction
            // keeps the old table if inserting fails. An empty list clears the table.
            realm.writeBlocking {
                delete(BrandModel::class)
                copyToRealmOrUpdate(brands)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
