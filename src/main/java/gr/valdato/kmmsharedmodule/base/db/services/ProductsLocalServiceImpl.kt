/*
 * Looks up products in Realm that match both a set of ids and an availability flag, and returns
 * them as copies taken out of Realm.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.utils.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.base.utils.RealmQueryOperation
import gr.valdato.kmmsharedmodule.base.utils.copyFromRealm
import gr.valdato.kmmsharedmodule.base.utils.findAll
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmResults

class ProductsLocalServiceImpl(private val realm: Realm): ProductsLocalService {

    override suspend fun getProductsByIdsAndAvailability(ids: ArrayList<String>?, isAvailable: Boolean): ArrayList<ProductModel> {
        // Builds one query, id IN ids AND isAvailable equal to the flag, so a product is returned
        // only if it passes both conditions.
        val orders: RealmResults<ProductModel> = RealmQueryBuilder(realm, ProductModel::class)
            .query(ProductModel::id.name, RealmQueryOperation.IN, ids)
            .and()
            .query(ProductModel::isAvailable.name, RealmQueryOperation.EQUALS, isAvailable)
            .findAll()

        // Copies the managed results out through the utils helper.
        return orders.copyFromRealm()
    }

}
