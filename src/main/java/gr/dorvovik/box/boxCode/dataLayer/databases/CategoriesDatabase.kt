/*
 * Keeps shop menu categories in RealmHelper's realm. Super categories are read per shop, either by
 * collectionType or, for supermarkets, by supermarketGroup. Both go through one private query that
 * also requires isSuperCategory and sorts by categoryIndex. Two store paths replace a shop's
 * categories: one by collection type on the shared realm, one for menu previews on a realm the
 * caller passes. Failures are logged as non-fatal and rethrown.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.Sort

object CategoriesDatabase {

    /**
     * Opens no transaction of its own, so the caller must pass the MutableRealm of a write already
     * in progress. It removes the categories of every shop.
     */
    fun deleteAll(realm: MutableRealm) {
        realm.delete(ShopCategoryModel::class)
    }

    /**
     * The top-level categories of the shop with [collectionType], in menu order.
     */
    fun getSuperCategories(collectionType: Int): ArrayList<ShopCategoryModel> =
        getSuperCategories("collectionType", collectionType)

    /**
     * The top-level categories shared by the supermarkets of [supermarketGroup], in menu order.
     */
    fun getSuperCategoriesSM(supermarketGroup: Int): ArrayList<ShopCategoryModel> =
        getSuperCategories("supermarketGroup", supermarketGroup)

    /**
     * field names the column to match, so the two public readers differ only in it. For example,
     * ("supermarketGroup", 3) returns group 3's super categories, lowest categoryIndex first.
     */
    private fun getSuperCategories(field: String, value: Int): ArrayList<ShopCategoryModel> {
        val realm = RealmHelper.sharedInstance.realm
        try {
            val results = RealmQueryBuilder(realm, ShopCategoryModel::class)
                .query(field, RealmQueryOperation.EQUALS, value)
                .and()
                .query("isSuperCategory", RealmQueryOperation.EQUALS, true)
                .build()
                .sort("categoryIndex", Sort.ASCENDING)
                .find()
            // Detached copies, so callers can hold them after the query's realm moves on.
            return ArrayList(results.copyFromRealm())
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Replaces the categories of the shop with [collectionType] by [categories].
     */
    fun store(categories: List<ShopCategoryModel>, collectionType: Int) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.writeBlocking {
                // Only categories with this collection type are removed, so other shops' menus
                // stay. Delete and insert share one transaction, so a failure keeps the old ones.
                delete(RealmQueryBuilder(this, ShopCategoryModel::class).query("collectionType", RealmQueryOperation.EQUALS, collectionType).build().find())
                copyToRealmOrUpdate(categories)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Stores the categories of a menu preview for [shop] (its supermarket group for supermarkets,
     * its collection type otherwise). When the preview came with products they make up the whole
     * menu, so the shop's earlier categories are removed first; otherwise the new categories are
     * added to or update the stored ones.
     */
    fun store(shop: ShopModel, categories: List<ShopCategoryModel>, replacesMenu: Boolean, realm: Realm) {
        try {
            realm.writeBlocking {
                if (replacesMenu) {
                    // supermarketGroup > 0 picks the group key; a value of 0 or below falls back
                    // to the shop's collectionType.
                    val previous = if (shop.supermarketGroup > 0) {
                        RealmQueryBuilder(this, ShopCategoryModel::class).query("supermarketGroup", RealmQueryOperation.EQUALS, shop.supermarketGroup)
                    } else {
                        RealmQueryBuilder(this, ShopCategoryModel::class).query("collectionType", RealmQueryOperation.EQUALS, shop.collectionType)
                    }
                    delete(previous.build().find())
                }
                // Without replacesMenu nothing is deleted, so stored categories missing from this
                // preview remain.
                copyToRealmOrUpdate(categories)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
