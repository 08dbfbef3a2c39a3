/*
 * Mutable property handle for OrderModel.rating, a nullable Int. set casts to Int?, so null clears
 * the rating and a Long value throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure27 :
    MutablePropertyReference1Impl(OrderModel::class.java, "rating", "getRating()Ljava/lang/Integer;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).rating

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).rating = value as Int?
    }
}
