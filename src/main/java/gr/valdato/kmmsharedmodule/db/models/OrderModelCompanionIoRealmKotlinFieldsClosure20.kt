/*
 * Mutable property handle for OrderModel.badgeEligible, a primitive boolean (descriptor Z) that
 * defaults to true. set casts to Boolean, so null throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure20 :
    MutablePropertyReference1Impl(OrderModel::class.java, "badgeEligible", "getBadgeEligible()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).badgeEligible

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).badgeEligible = value as Boolean
    }
}
