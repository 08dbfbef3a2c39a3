/*
 * Exposes the isChecked Boolean of ProductOrderChoiceModel as a singleton mutable property
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "isChecked", "isChecked()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).isChecked
    /**
     * Only a Boolean is accepted, and null or any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).isChecked = value as Boolean
    }
}
