/*
 * Mutable property handle for the nullable OrderModel.updatedAt. set casts to Long?, so null
 * clears the field, while a boxed Int value throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure11 :
    MutablePropertyReference1Impl(OrderModel::class.java, "updatedAt", "getUpdatedAt()Ljava/lang/Long;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).updatedAt

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).updatedAt = value as Long?
    }
}
