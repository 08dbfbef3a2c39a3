/*
 * Exposes the isAvailable Boolean of ProductOrderChoiceModel as a singleton mutable property
 * reference, whose descriptor names the getter isAvailable()Z rather than one with a get prefix.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "isAvailable", "isAvailable()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).isAvailable
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).isAvailable = value as Boolean
    }
}
