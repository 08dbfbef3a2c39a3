/*
 * Exposes the non-null title String of ProductOrderChoiceModel as a singleton mutable property
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "title", "getTitle()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).title
    /**
     * A null value fails the non-nullable cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).title = value as String
    }
}
