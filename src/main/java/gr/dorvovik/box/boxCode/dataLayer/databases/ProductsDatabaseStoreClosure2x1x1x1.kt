/*
 * Writes one chunk of products within a Realm transaction through the shared copyToRealmOrUpdate
 * helper, so each call stores exactly the list it was built with.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.MutableRealm

internal class ProductsDatabaseStoreClosure2x1x1x1 (private val chunk: List<ProductModel>) : (MutableRealm) -> Unit {
    override fun invoke(mutableRealm: MutableRealm) {
        mutableRealm.copyToRealmOrUpdate(chunk)
    }
}
