/*
 * Mutable property handle for OrderModel.donation. The field is declared as null cast to Int?, so
 * its type is Int?, and set accepts either null or an Int.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure22 :
    MutablePropertyReference1Impl(OrderModel::class.java, "donation", "getDonation()Ljava/lang/Integer;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).donation

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).donation = value as Int?
    }
}
