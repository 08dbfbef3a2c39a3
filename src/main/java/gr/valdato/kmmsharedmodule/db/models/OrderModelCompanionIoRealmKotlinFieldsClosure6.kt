/*
 * Mutable property handle for the nullable OrderModel.shopSupermarketGroup, whose descriptor
 * returns java.lang.Integer. set accepts null or an Int and throws ClassCastException for any
 * other Number type.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure6 :
    MutablePropertyReference1Impl(OrderModel::class.java, "shopSupermarketGroup", "getShopSupermarketGroup()Ljava/lang/Integer;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).shopSupermarketGroup

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).shopSupermarketGroup = value as Int?
    }
}
