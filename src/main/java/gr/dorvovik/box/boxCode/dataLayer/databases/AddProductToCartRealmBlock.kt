/*
 * Wraps a single cart-product insert as a write block for a Realm transaction, handing the
 * detached model to ProductsDatabase.addProductTransaction and logging, not rethrowing, any
 * exception.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import io.realm.kotlin.MutableRealm

class AddProductToCartRealmBlock(private val cartProductDetached: CartProductModel) : (MutableRealm) -> Unit {
    override fun invoke(mutableRealm: MutableRealm) {
        try {
            ProductsDatabase.addProductTransaction(mutableRealm, cartProductDetached)

        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("executeSafeTransaction inside", e)
        }
    }
}
