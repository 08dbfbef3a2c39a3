/*
 * Mutable property handle for OrderModel.shopId, the indexed field of OrderModel. get returns the
 * stored String? unchanged, including null.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure7 :
    MutablePropertyReference1Impl(OrderModel::class.java, "shopId", "getShopId()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).shopId

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).shopId = value as String
    }
}
