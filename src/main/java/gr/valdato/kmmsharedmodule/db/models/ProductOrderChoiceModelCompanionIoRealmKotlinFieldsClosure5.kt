/*
 * Exposes the primitive double changeInPrice of ProductOrderChoiceModel as a singleton mutable
 * property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "changeInPrice", "getChangeInPrice()D", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).changeInPrice
    /**
     * Any Number is widened, so an Int 3 is stored as 3.0, while null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).changeInPrice = (value as Number).toDouble()
    }
}
