/*
 * Mutable property handle for OrderModel.createdAt, which dateDayLevel and isEligibleForRate read.
 * set takes a Long or null and throws on any other type.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure12 :
    MutablePropertyReference1Impl(OrderModel::class.java, "createdAt", "getCreatedAt()Ljava/lang/Long;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).createdAt

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).createdAt = value as Long?
    }
}
