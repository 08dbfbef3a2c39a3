/*
 * Same receiver, several calls: every chunk of products goes to copyToRealmOrUpdate in turn on the
 * MutableRealm passed to invoke, keeping chunk order.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

import io.realm.kotlin.MutableRealm

class ProductsDatabaseStoreCategoryProductsLambdaInlinedUseRealmWithTransactionClosure9x1(private val chunks: List<List<ProductModel>>) :
    (MutableRealm) -> Unit {

    override fun invoke(tx: MutableRealm) {
        chunks.forEach { chunk ->
            tx.copyToRealmOrUpdate(chunk)
        }
    }
}
