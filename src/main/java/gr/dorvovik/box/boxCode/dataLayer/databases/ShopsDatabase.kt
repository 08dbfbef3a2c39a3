/*
 * Gives access to shops, which ShopsSingleton holds in memory, and to shop info rows, which are
 * stored in Realm. Storing a shop, looking one up by id or collection type and recording the
 * latest order all act on the singleton's shop objects. Only the two ShopInfoModel methods touch
 * the database.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.update
import gr.dorvovik.box.boxCode.helpers.wrapWithIOContext
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.ShopInfoModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.findFirst

import io.realm.kotlin.MutableRealm

import timber.log.Timber

object ShopsDatabase {

    /**
     * A shop already held under the same id is updated from the new one; otherwise the new shop is
     * added to the singleton.
     */
    fun store(shop: ShopModel) {
        val existing = ShopsSingleton.sharedInstance.getShop(shop.id)
        existing?.update(shop, false) ?: ShopsSingleton.sharedInstance.addShop(shop)
    }

    suspend fun updateShopForLatestOrder(
        shopId: String,
        lastUserOrder: String,
    ) {
        wrapWithIOContext {
            // This sets the field on the singleton's shop object, and nothing happens when no shop
            // has this id.
            getShopById(shopId)?.lastUserOrder = lastUserOrder
        }
    }

    fun getShopByCollectionType(collectionType: Int) =
        try {
            ShopsSingleton.sharedInstance.shops.first {
                it.collectionType == collectionType
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    fun getShopById(id: String) = ShopsSingleton.sharedInstance.getShop(id)

    fun deleteAllInfo(realm: MutableRealm) {
        // Removes every ShopInfoModel row, and the caller must supply an open write transaction.
        realm.delete(ShopInfoModel::class)
    }

    fun getShopInfoModel(collectionType: Int): ShopInfoModel? {
        val realm = RealmHelper.sharedInstance.realm
        try {
            return RealmQueryBuilder(realm, ShopInfoModel::class)
                .query("collectionType", RealmQueryOperation.EQUALS, collectionType)
                .findFirst()
                ?.let { realm.copyFromRealm(it) }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
