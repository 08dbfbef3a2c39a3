/*
 * Mutable property handle for OrderModel.friendlyId, a String? field. get returns null when the
 * field is unset, and the getter signature names a java.lang.String return.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure2 :
    MutablePropertyReference1Impl(OrderModel::class.java, "friendlyId", "getFriendlyId()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).friendlyId

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).friendlyId = value as String
    }
}
