/*
 * Mutable property handle for OrderModel.minutesEstimate, an Int? passed to both KmmOrderHelper
 * checks. set casts to Int?, so a Long value throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure14 :
    MutablePropertyReference1Impl(OrderModel::class.java, "minutesEstimate", "getMinutesEstimate()Ljava/lang/Integer;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).minutesEstimate

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).minutesEstimate = value as Int?
    }
}
