/*
 * Mutable property handle for the nullable OrderModel.shopCollectionType. set casts to Int?, so it
 * accepts null or a boxed Int and rejects a Long or a Short.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure5 :
    MutablePropertyReference1Impl(OrderModel::class.java, "shopCollectionType", "getShopCollectionType()Ljava/lang/Integer;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).shopCollectionType

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).shopCollectionType = value as Int?
    }
}
