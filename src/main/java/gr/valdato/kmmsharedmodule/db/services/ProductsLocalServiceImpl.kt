/*
 * Reads products from the local Realm whose id is in the given list and whose isAvailable flag
 * equals the given value. RealmQueryBuilder joins an IN condition on id and an EQUALS condition on
 * isAvailable with and(), then findAll runs the query.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.findAll

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm

class ProductsLocalServiceImpl(
    private val realm: Realm
) : ProductsLocalService {

    override suspend fun getProductsByIdsAndAvailability(
        ids: ArrayList<String>,
        isAvailable: Boolean
    ): ArrayList<ProductModel> {

        val results = RealmQueryBuilder(realm, ProductModel::class)
                    .query(
                        "id",
                        RealmQueryOperation.IN,
                        ids
                    )
                    .and()
                    .query(
                        "isAvailable",
                        RealmQueryOperation.EQUALS,
                        isAvailable
                    )
                    .findAll()
        // Falls back to the managed results if they cannot be copied
        return try {
            // copyFromRealm gives unmanaged copies that stay usable apart from the Realm they came
            // from; if copying throws, the managed results are wrapped instead.
            ArrayList(results.copyFromRealm())
        } catch (e: Exception) {
            ArrayList(results)
        }
    }
}
