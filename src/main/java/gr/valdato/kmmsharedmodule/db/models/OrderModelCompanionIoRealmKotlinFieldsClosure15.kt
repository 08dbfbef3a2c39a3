/*
 * Mutable property handle for OrderModel.timeslotStart. set converts any Number with toLong, so
 * Int 5 stores 5L, and null throws instead of clearing the field.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure15 :
    MutablePropertyReference1Impl(OrderModel::class.java, "timeslotStart", "getTimeslotStart()J", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).timeslotStart

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).timeslotStart = (value as Number).toLong()
    }
}
