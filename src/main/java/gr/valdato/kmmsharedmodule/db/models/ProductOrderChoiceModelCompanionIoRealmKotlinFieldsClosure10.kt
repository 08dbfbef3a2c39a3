/*
 * Exposes the non-null choiceIdForOrder String of ProductOrderChoiceModel as a singleton mutable
 * property reference, whose get and set cast their untyped arguments.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "choiceIdForOrder", "getChoiceIdForOrder()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).choiceIdForOrder
    /**
     * Null throws, since the cast target is non-nullable.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).choiceIdForOrder = value as String
    }
}
