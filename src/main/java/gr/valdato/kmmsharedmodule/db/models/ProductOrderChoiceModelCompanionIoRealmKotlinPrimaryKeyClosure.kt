/*
 * Exposes the id String of ProductOrderChoiceModel as a singleton mutable property reference, with
 * the same get and set as ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "id", "getId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).id
    /**
     * A null or non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).id = value as String
    }
}
