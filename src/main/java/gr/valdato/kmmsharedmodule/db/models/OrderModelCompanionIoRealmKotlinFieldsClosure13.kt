/*
 * Mutable property handle for OrderModel.status, the order's own status string. statusEnum in
 * OrderModel reads shopResponse.status instead, not this field.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure13 :
    MutablePropertyReference1Impl(OrderModel::class.java, "status", "getStatus()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).status

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).status = value as String
    }
}
