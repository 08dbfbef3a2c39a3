/*
 * Clears a shop's stored products and resets its sync markers within one Realm write. It reads the
 * first ShopInfoModel for the shop's collectionType. It selects products by supermarketGroup when
 * that is positive and by collectionType otherwise. It then sets the shop info timestamp to 0,
 * deletes the products and resets the category timestamps for the shop's category identification.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopInfoModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import io.realm.kotlin.MutableRealm

class ProductsDatabaseDeleteProductsSyncInlinedUseRealmWithTransactionClosure(private val shop: ShopModel) : (MutableRealm) -> Unit {
    override fun invoke(mutableRealm: MutableRealm) {
        val shopInfo = RealmQueryBuilder(mutableRealm, ShopInfoModel::class)
            .query("collectionType", RealmQueryOperation.EQUALS, shop.collectionType)
            .build()
            .findFirst()

        val products = if (shop.supermarketGroup > 0)
             RealmQueryBuilder(mutableRealm, ProductModel::class)
                .query("supermarketGroup", RealmQueryOperation.EQUALS, shop.supermarketGroup)
                .build()
                .find()
        else
            RealmQueryBuilder(mutableRealm, ProductModel::class)
                .query("collectionType", RealmQueryOperation.EQUALS, shop.collectionType)
                .build()
                .find()

        // A missing shop info row is skipped by the safe call. The products are still deleted and
        // the category timestamps still reset.
        shopInfo?.timestamp = 0L

        if (products.size > 0)
            mutableRealm.delete(products)
        ShopCategoryInfoDatabase.resetAllCategoriesTimestamp(ShopModelHelper.getIdentificationForCategoryInfo(shop), mutableRealm)
    }
}
