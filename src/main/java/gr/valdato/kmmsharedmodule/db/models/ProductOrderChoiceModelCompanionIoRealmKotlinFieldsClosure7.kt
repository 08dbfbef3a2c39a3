/*
 * Exposes the non-null company String of ProductOrderChoiceModel as a singleton mutable property
 * reference with untyped get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "company", "getCompany()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).company
    /**
     * Null throws on the non-nullable cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).company = value as String
    }
}
