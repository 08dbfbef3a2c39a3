/*
 * Exposes the primitive int sizeId of ProductOrderChoiceModel as a singleton mutable property
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "sizeId", "getSizeId()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).sizeId
    /**
     * Any Number is narrowed, so 2.9 is stored as 2 and an out-of-range Long wraps.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).sizeId = (value as Number).toInt()
    }
}
