/*
 * Hands a single product list to copyToRealmOrUpdate in one call on the MutableRealm it receives,
 * rather than item by item.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

import io.realm.kotlin.MutableRealm

internal class ProductsDatabaseStoreClosure5x1x1(
    private val chunk: List<ProductModel>
) : (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        realm.copyToRealmOrUpdate(
            chunk
        )
    }

}
