/*
 * Hands one product to copyToRealmOrUpdate on the MutableRealm it is invoked with, and returns
 * Unit.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

import io.realm.kotlin.MutableRealm

internal class ProductsDatabaseStoreClosure3x1(private val product: ProductModel) : (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        realm.copyToRealmOrUpdate(product)
    }

}
