/*
 * Stores one timestamp per shop and category in Realm, in rows keyed by shop number and category
 * id. updateTimestamp inserts or overwrites a row, and getTimestamp reads it back by the same key.
 * The two reset methods set timestamps to 0, either for one shop or for every row, and
 * deleteInvalidCategories removes a shop's rows whose category is not in a given list. Methods
 * that open the shared realm themselves log each failure as a non-fatal issue and rethrow it; the
 * per-shop reset and the delete use a realm the caller passes in.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.realm.executeTransaction
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryInfoModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm

import timber.log.Timber

object ShopCategoryInfoDatabase {
    fun updateTimestamp(
        shopIdentification: Int,
        categoryId: String,
        timestamp: Long?,
    ) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            // The upsert runs as one write transaction, and copyToRealmOrUpdate replaces any row
            // with the same id, so repeated calls leave a single row holding the latest value.
            realm.writeBlocking {
                ShopCategoryInfoModel()
                    .apply {
                        // The key is the shop number and category id joined by "_", so shop 1 with
                        // category "23" ("1_23") and shop 12 with category "3" ("12_3") keep
                        // separate rows.
                        id = "${shopIdentification}_$categoryId"
                        this.shopIdentification = shopIdentification
                        this.categoryId = categoryId
                        // A null timestamp is stored as 0, the same value getTimestamp returns for
                        // a missing row, so the two cases read the same.
                        this.timestamp = timestamp ?: 0
                    }.let {
                        copyToRealmOrUpdate(it)
                    }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Writes through the passed MutableRealm without opening a transaction of its own, so the
     * caller must already be inside a write.
     */
    fun resetAllCategoriesTimestamp(
        shopIdentification: Int,
        realm: MutableRealm,
    ) {
        RealmQueryBuilder(realm, ShopCategoryInfoModel::class)
            .query("shopIdentification", RealmQueryOperation.EQUALS, shopIdentification)
            .findAll()
            .copyFromRealm()
            .map { categories ->
                categories.apply {
                    timestamp = 0
                }
            }.let {
                Timber.d("Resetting Products...")
                realm.copyToRealmOrUpdate(it)
                Timber.d("Products Reset !")
            }
    }

    fun deleteInvalidCategories(
        shopIdentification: Int,
        validCategories: Array<String>,
        realm: Realm,
    ) {
        // Deletes, in one transaction, this shop's rows whose categoryId is not in
        // validCategories; for shop 3 with categories "a" and "b" and valid ["a"], only row "3_b"
        // is removed.
        realm.executeTransaction {
            val query =
                RealmQueryBuilder(this, ShopCategoryInfoModel::class)
                    .query("shopIdentification", RealmQueryOperation.EQUALS, shopIdentification)
                    .and()
                    .not()
                    .query("categoryId", RealmQueryOperation.IN, validCategories)
                    .build()
            Timber.d(query.description())
            val results = query.find()
            Timber.tag("DeleteOperation").e("deleteInvalidCategories  ${results.size}")
            delete(results)
        }
    }

    fun getTimestamp(
        shopIdentification: Int,
        categoryId: String,
    ): Long {
        val realm = RealmHelper.sharedInstance.realm
        try {
            return RealmQueryBuilder(realm, ShopCategoryInfoModel::class)
                .query("id", RealmQueryOperation.EQUALS, "${shopIdentification}_$categoryId")
                .findFirst()
                ?.timestamp ?: 0
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun resetAllCategoriesTimestamp() {
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.writeBlocking {
                // Works like the per-shop reset, but covers every row and opens its own write on
                // the shared realm.
                RealmQueryBuilder(this, ShopCategoryInfoModel::class)
                    .findAll()
                    .copyFromRealm()
                    .map {
                        it.timestamp = 0
                        it
                    }.let {
                        Timber.d("Resetting Products...")
                        copyToRealmOrUpdate(it)
                        Timber.d("Products Reset !")
                    }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
