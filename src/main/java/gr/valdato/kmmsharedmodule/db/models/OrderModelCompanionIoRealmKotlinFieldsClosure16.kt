/*
 * Mutable property handle for OrderModel.timeslotEnd, a primitive long (descriptor J). set
 * converts any Number through toLong, so 3.7 stores 3.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure16 :
    MutablePropertyReference1Impl(OrderModel::class.java, "timeslotEnd", "getTimeslotEnd()J", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).timeslotEnd

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).timeslotEnd = (value as Number).toLong()
    }
}
