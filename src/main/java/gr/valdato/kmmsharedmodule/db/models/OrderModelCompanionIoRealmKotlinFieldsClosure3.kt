/*
 * Mutable property handle for OrderModel.shopName, a String? that stays null until it is set. get
 * returns the value without conversion.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure3 :
    MutablePropertyReference1Impl(OrderModel::class.java, "shopName", "getShopName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).shopName

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).shopName = value as String
    }
}
