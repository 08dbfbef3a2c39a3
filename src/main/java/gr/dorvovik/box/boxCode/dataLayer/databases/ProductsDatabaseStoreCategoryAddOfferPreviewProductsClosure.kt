/*
 * A MutableRealm function that hands each inner product list, in list order, to
 * copyToRealmOrUpdate on the one receiver; an empty outer list writes nothing.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

import io.realm.kotlin.MutableRealm

internal class ProductsDatabaseStoreCategoryAddOfferPreviewProductsClosure(private val chunks: List<List<ProductModel>>) :
    (MutableRealm) -> Unit {

    override fun invoke(tx: MutableRealm) {
        chunks.forEach { chunk ->
            tx.copyToRealmOrUpdate(chunk)
        }
    }
}
