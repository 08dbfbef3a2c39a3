/*
 * Mutable property handle for OrderModel.products. get returns the order's own list, and set swaps
 * in a whole list through an unchecked cast that does not check element types.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure17 :
    MutablePropertyReference1Impl(OrderModel::class.java, "products", "getProducts()Lio/realm/kotlin/types/RealmList;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).products

    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).products = value as RealmList<OrderProductModel>
    }
}
