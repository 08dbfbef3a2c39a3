/*
 * Mutable property handle for OrderModel._id. get reads the field and set writes it after casting
 * the receiver to OrderModel, so any other receiver throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure :
    MutablePropertyReference1Impl(OrderModel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel)._id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel)._id = value as String
    }
}
