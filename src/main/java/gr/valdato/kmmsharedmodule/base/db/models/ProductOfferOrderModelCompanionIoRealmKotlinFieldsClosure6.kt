/*
 * Reads and writes ProductOfferOrderModel.products, a RealmList, by casting the receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOfferOrderModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(ProductOfferOrderModel::class.java, "products", "getProducts()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOfferOrderModel).products
    /**
     * Only the RealmList type is checked at runtime; the element type is erased, so a list of
     * other items passes this cast and fails only when its items are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOfferOrderModel).products = value as RealmList<OrderStoreOfferProductModel> }
}
