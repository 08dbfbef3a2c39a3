/*
 * Inside a Realm write, finds a shop's disabled products. It matches by supermarketGroup when that
 * is positive, and otherwise by the passed collectionTypeForDefaultProductId rather than the
 * shop's own collectionType. Only when some are found does it look up the product keyed
 * "diyBoxaki", delete it if present, and then delete the disabled products.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.findAll
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.query.RealmResults

internal class ProductsDatabaseStoreClosure2x1x2 (
    private val shop: ShopModel,
    private val collectionTypeForDefaultProductId: Int
) : (MutableRealm) -> Unit {
    override fun invoke(mutableRealm: MutableRealm) {
        val diffProducts: RealmResults<ProductModel> =
            if(shop.supermarketGroup > 0)
                RealmQueryBuilder(mutableRealm, ProductModel::class)
                    .query("supermarketGroup", RealmQueryOperation.EQUALS, shop.supermarketGroup)
                    .and()
                    .query("isEnabled", RealmQueryOperation.EQUALS, false)
                    .findAll()
            else
                RealmQueryBuilder(mutableRealm, ProductModel::class)
                    .query("collectionType", RealmQueryOperation.EQUALS, collectionTypeForDefaultProductId)
                    .and()
                    .query("isEnabled", RealmQueryOperation.EQUALS, false)
                    .findAll()

        if (diffProducts.size > 0) {
            // Passing mutableRealm keeps this lookup inside the same write transaction.
            val diyBoxProduct = ProductsDatabase.getProduct("diyBoxaki", mutableRealm)

            if (diyBoxProduct != null)
                mutableRealm.delete(diyBoxProduct)
                // Runs whether or not diyBoxProduct was found, because only the line above belongs
                // to the if.
                mutableRealm.delete(diffProducts)
        }
    }
}
