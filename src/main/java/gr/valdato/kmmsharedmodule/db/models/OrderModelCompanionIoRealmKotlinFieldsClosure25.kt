/*
 * Mutable property handle for OrderModel.isHidden. The getter signature is isHidden()Z rather than
 * a get-prefixed name, because Kotlin keeps is-named Boolean getters as they are.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure25 :
    MutablePropertyReference1Impl(OrderModel::class.java, "isHidden", "isHidden()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).isHidden

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).isHidden = value as Boolean
    }
}
