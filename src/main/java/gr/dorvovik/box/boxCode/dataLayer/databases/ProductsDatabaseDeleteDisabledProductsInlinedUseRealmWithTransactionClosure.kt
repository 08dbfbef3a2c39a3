/*
 * Deletes the disabled products (isEnabled false) of one shop within a Realm write transaction. A
 * shop with a positive supermarketGroup is matched by that group, so disabled products of the
 * whole group are removed together. Otherwise products are matched by the shop's collectionType.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import io.realm.kotlin.MutableRealm

class ProductsDatabaseDeleteDisabledProductsInlinedUseRealmWithTransactionClosure(private val shop: ShopModel) : (MutableRealm) -> Unit {
    override fun invoke(mutableRealm: MutableRealm) {
        val diffProducts =
            if (shop.supermarketGroup > 0)
                RealmQueryBuilder(mutableRealm, ProductModel::class)
                    .query("supermarketGroup", RealmQueryOperation.EQUALS, (shop.supermarketGroup))
                    .and()
                    .query("isEnabled", RealmQueryOperation.EQUALS, false)
                    .build()
                    .find()
            else
                RealmQueryBuilder(mutableRealm, ProductModel::class)
                    .query("collectionType", RealmQueryOperation.EQUALS, (shop.collectionType))
                    .and()
                    .query("isEnabled", RealmQueryOperation.EQUALS, false)
                    .build()
                    .find()

        // An empty result skips the delete call. For example, supermarketGroup 0 with no disabled
        // products of that collectionType changes nothing.
        if (!diffProducts.isEmpty()) {
            mutableRealm.delete(diffProducts)
        }

    }
}
